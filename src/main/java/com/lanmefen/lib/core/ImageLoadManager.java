/*
 * Loads an image for a view in three stages. displayImage records the URL the view's target wants
 * and computes a target size on the caller's thread. A pool thread then downloads and decodes the
 * image subsampled to that size, and the main thread sets the bitmap only if the target still
 * wants that URL. wantedUrls is shared by all three threads, and init must run before
 * displayImage, which reads settings.
 */
package com.lanmefen.lib.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lanmefen.lib.core.model.ImageSize;
import com.lanmefen.lib.core.target.ImageTarget;
import com.lanmefen.lib.core.target.ImageViewTarget;
import com.lanmefen.lib.util.ImageScaling;
import com.lanmefen.lib.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into views: downloads and decodes off the main thread and shows the
 * bitmap on the main thread, unless the view was bound to another URL meanwhile.
 */
public class ImageLoadManager
{

    private static ImageLoadManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper so the bitmap is set on the UI thread, where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The URL each target, by its id, wants now; a recycled row's view changes its URL. */
    private final Map<Integer, String> wantedUrls = Collections.synchronizedMap(new HashMap<Integer, String>());
    private LoaderSettings settings;

    public static synchronized ImageLoadManager getInstance()
    {
        if (instance == null)
        {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    public synchronized void init(LoaderSettings loaderSettings)
    {
        settings = loaderSettings;
    }

    /**
     * A null or empty URL, or a failed load, leaves the view as it is.
     */
    public void displayImage(final String url, ImageView imageView)
    {
        final ImageTarget target = new ImageViewTarget(imageView);
        if (url == null || url.length() == 0)
        {
            // With the entry gone, a load still running for this view finds no match when it
            // finishes and shows nothing.
            wantedUrls.remove(target.getId());
            return;
        }
        // A later call for the same id overwrites this entry, which is how older loads for a
        // recycled view drop out.
        wantedUrls.put(target.getId(), url);
        final ImageSize targetSize = ImageScaling.defineTargetSize(target, settings.maxImageSize);
        executor.execute(new Runnable()
        {
            public void run()
            {
                final Bitmap bitmap = load(url, target, targetSize);
                if (bitmap == null)
                {
                    return;
                }
                mainHandler.post(new Runnable()
                {
                    public void run()
                    {
                        // For example, a row is bound to A and then to B. When A's load finishes,
                        // the map holds B, so A's bitmap is discarded.
                        if (url.equals(wantedUrls.get(target.getId())))
                        {
                            target.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String url, ImageTarget target, ImageSize targetSize)
    {
        try
        {
            byte[] data = download(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the header: it returns no bitmap, just outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0)
            {
                Logger.warn("Not an image: " + url);
                return null;
            }
            ImageSize srcSize = new ImageSize(options.outWidth, options.outHeight);
            // Fresh options put inJustDecodeBounds back to false; otherwise the second decode
            // would return no bitmap either.
            options = new BitmapFactory.Options();
            // A sample size of 4, for example, decodes a 4000 x 3000 image as 1000 x 750.
            options.inSampleSize = ImageScaling.computeSampleSize(srcSize, targetSize, target.getScaleType(), false);
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e)
        {
            // MalformedURLException is an IOException, so a bad URL also ends here and the caller
            // gets null.
            Logger.warn("Can't load " + url + ": " + e);
            return null;
        }
    }

    /**
     * Reads the whole response into memory, since load decodes the same bytes twice.
     */
    private static byte[] download(String url) throws IOException
    {
        InputStream input = new URL(url).openStream();
        try
        {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = input.read(buffer)) != -1;)
            {
                output.write(buffer, 0, count);
            }
            return output.toByteArray();
        } finally
        {
            input.close();
        }
    }
}
