package com.solreno.materialprogress;

import com.talnedor.songby.name.R;

/**
 * The MaterialProgressBar attributes, as aapt numbers them in the packaged resource table.
 */
final class StyleableRes {

    /**
     * These alias the app's generated R, so renaming an attribute in the styleable needs the same
     * change here.
     */
    static final int[] MaterialProgressBar = R.styleable.MaterialProgressBar;
    static final int MaterialProgressBar_backgroundColour = R.styleable.MaterialProgressBar_backgroundColour;
    static final int MaterialProgressBar_progressColour = R.styleable.MaterialProgressBar_progressColour;
    static final int MaterialProgressBar_duration = R.styleable.MaterialProgressBar_duration;
}
