/*
 * Sends warnings to the Android log, all under one fixed tag.
 */
package com.lanmefen.lib.util;

import android.util.Log;

/**
 * The image loader's log.
 */
public final class Logger
{

    private static final String TAG = "ImageLoadManager";

    public static void warn(String message)
    {
        Log.w(TAG, message);
    }
}
