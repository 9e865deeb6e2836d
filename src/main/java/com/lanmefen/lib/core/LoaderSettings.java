package com.lanmefen.lib.core;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lanmefen.lib.core.model.ImageSize;

/**
 * Settings of the image loader: the size an image is decoded for when its view has no size yet.
 */
public final class LoaderSettings
{

    final ImageSize maxImageSize;

    /**
     * Settings are built only through createDefault.
     */
    private LoaderSettings(ImageSize maxImageSize)
    {
        this.maxImageSize = maxImageSize;
    }

    /**
     * An unmeasured view gets images decoded for the whole screen.
     */
    public static LoaderSettings createDefault(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The size follows the current orientation: a 1080x1920 portrait screen gives a
        // maxImageSize of 1080x1920.
        return new LoaderSettings(new ImageSize(metrics.widthPixels, metrics.heightPixels));
    }
}
