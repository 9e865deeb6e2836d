package com.lanmefen.lib.core;

import android.graphics.Bitmap;

/**
 * How images are shown: placeholder images, caching and the decoded bitmap's configuration, as
 * built by DisplaySettingsBuilder.
 */
public final class DisplaySettings
{

    final int loadingImage;
    final int emptyUriImage;
    final int failureImage;
    final boolean memoryCache;
    final boolean diskCache;
    final boolean exifAware;
    final Bitmap.Config bitmapConfig;

    /**
     * Copies every option out of the builder, so later builder calls never change settings already
     * built.
     */
    DisplaySettings(DisplaySettingsBuilder builder)
    {
        loadingImage = builder.loadingImage;
        emptyUriImage = builder.emptyUriImage;
        failureImage = builder.failureImage;
        memoryCache = builder.memoryCache;
        diskCache = builder.diskCache;
        exifAware = builder.exifAware;
        bitmapConfig = builder.bitmapConfig;
    }
}
