/*
 * Collects display options through chained setters that each return the builder, and build hands
 * the builder to the DisplaySettings constructor, which copies every field. Options never set keep
 * their defaults.
 */
package com.lanmefen.lib.core;

import android.graphics.Bitmap;

/**
 * Builds DisplaySettings one option at a time.
 */
public class DisplaySettingsBuilder
{

    /**
     * The three image ids start at 0 and the three flags below at false until their setters run.
     */
    int loadingImage;
    int emptyUriImage;
    int failureImage;
    boolean memoryCache;
    boolean diskCache;
    boolean exifAware;
    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public DisplaySettingsBuilder loadingImage(int resId)
    {
        loadingImage = resId;
        return this;
    }

    public DisplaySettingsBuilder emptyUriImage(int resId)
    {
        emptyUriImage = resId;
        return this;
    }

    public DisplaySettingsBuilder failureImage(int resId)
    {
        failureImage = resId;
        return this;
    }

    public DisplaySettingsBuilder memoryCache(boolean on)
    {
        memoryCache = on;
        return this;
    }

    public DisplaySettingsBuilder diskCache(boolean on)
    {
        diskCache = on;
        return this;
    }

    public DisplaySettingsBuilder exifAware(boolean on)
    {
        exifAware = on;
        return this;
    }

    public DisplaySettingsBuilder bitmapConfig(Bitmap.Config config)
    {
        bitmapConfig = config;
        return this;
    }

    /**
     * Each call makes a new DisplaySettings from the current values, so later setter calls don't
     * change settings already built.
     */
    public DisplaySettings build()
    {
        return new DisplaySettings(this);
    }
}
