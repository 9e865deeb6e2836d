/*
 * Picks bitmap decode sample sizes and display scale factors from a source size, a target size and
 * a scale mode, capped by the largest texture the GL driver reports. defineTargetSize resolves the
 * target size from an ImageTarget with a fallback. computeSampleSize turns that into an integer
 * subsample factor and then passes it through adjustToMaxSize, and computeScale gives the float
 * scale for the decoded image. The cap is read once in the static initializer and shared by every
 * call.
 */
package com.lanmefen.lib.util;

import android.opengl.GLES10;

import com.lanmefen.lib.core.model.ImageSize;
import com.lanmefen.lib.core.model.ScaleMode;
import com.lanmefen.lib.core.target.ImageTarget;

public final class ImageScaling
{

    private static ImageSize maxBitmapSize;

    private static int adjustToMaxSize(int width, int height, int scale, boolean powerOf2)
    {
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        // Raises scale, doubling or stepping by one, until both divided sides fit the cap; with a
        // 2048 cap and a 5000x3000 source from scale 1, powers of two give 2, then 4 (1250x750),
        // and single steps stop at 3 (1666x1000).
        for (; width / scale > maxWidth || height / scale > maxHeight; scale = powerOf2 ? scale * 2 : scale + 1) { }
        return scale;
    }

    public static int computeMinSampleSize(ImageSize size)
    {
        int width = size.getWidth();
        int height = size.getHeight();
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        // Smallest factor that fits the cap, rounded up per side: 5000x3000 against 2048 gives
        // max(3, 2) = 3.
        return Math.max((int)Math.ceil(width / ((float)maxWidth)), (int)Math.ceil(height / ((float)maxHeight)));
    }

    public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ScaleMode scaleMode, boolean powerOf2)
    {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        int scale;
        switch (scaleMode)
        {
        case FIT_INSIDE:
            if (powerOf2)
            {
                int halfWidth = srcWidth / 2;
                int halfHeight = srcHeight / 2;
                // Doubles until both halved sides fit the target: 4000x3000 into 500x500 gives
                // halves 2000x1500, then 1000x750 at scale 2, then 500x375 at scale 4, where it
                // stops.
                for (scale = 1; halfWidth / scale > targetWidth || halfHeight / scale > targetHeight; scale *= 2) { }
            } else
            {
                // Integer division, so a zero target width or height throws ArithmeticException;
                // 4000x3000 into 500x500 gives max(8, 6) = 8.
                scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
            }
            break;

        case CROP:
            if (powerOf2)
            {
                int halfWidth = srcWidth / 2;
                int halfHeight = srcHeight / 2;
                // Stops as soon as either halved side fits, so the other side stays at least
                // target size; the same 4000x3000 into 500x500 also ends at 4.
                for (scale = 1; halfWidth / scale > targetWidth && halfHeight / scale > targetHeight; scale *= 2) { }
            } else
            {
                // Gives min(8, 6) = 6 for the same sizes, so the smaller side still covers the
                // target.
                scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
            }
            break;

        default:
            scale = 1;
            break;
        }
        // A source smaller than the target divides to 0, as with 200/500, and is raised to 1.
        if (scale < 1)
        {
            scale = 1;
        }
        return adjustToMaxSize(srcWidth, srcHeight, scale, powerOf2);
    }

    public static ImageSize defineTargetSize(ImageTarget target, ImageSize fallbackSize)
    {
        int targetWidth = target.getWidth();
        int width = targetWidth;
        if (targetWidth <= 0)
        {
            width = fallbackSize.getWidth();
        }
        int targetHeight = target.getHeight();
        int height = targetHeight;
        if (targetHeight <= 0)
        {
            height = fallbackSize.getHeight();
        }
        // Each side falls back on its own when it is 0 or negative, so a target with width 300 and
        // height -1 yields 300 and the fallback's height.
        return new ImageSize(width, height);
    }

    public static float computeScale(ImageSize srcSize, ImageSize targetSize, ScaleMode scaleMode, boolean stretch)
    {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int destWidth = targetSize.getWidth();
        int destHeight = targetSize.getHeight();
        float widthScale = (float)srcWidth / (float)destWidth;
        float heightScale = (float)srcHeight / (float)destHeight;
        // Fits by the dominant side: 1000x500 into 200x200 gives widthScale 5 and heightScale 2.5,
        // so FIT_INSIDE sets the height to 100 (200x100) and CROP sets the width to 400 (400x200).
        if (scaleMode == ScaleMode.FIT_INSIDE && widthScale >= heightScale || scaleMode == ScaleMode.CROP && widthScale < heightScale)
        {
            destHeight = (int)((float)srcHeight / widthScale);
        } else
        {
            destWidth = (int)((float)srcWidth / heightScale);
        }
        // Without stretch only a shrink on both sides counts, giving 0.2 and 0.4 for those
        // examples; enlarging 100x100 to 200x200 returns 1.0 unless stretch is set, which then
        // gives 2.0.
        if (!stretch && destWidth < srcWidth && destHeight < srcHeight || stretch && destWidth != srcWidth && destHeight != srcHeight)
        {
            return (float)destWidth / (float)srcWidth;
        } else
        {
            return 1.0F;
        }
    }

    static 
    {
        // At least 2048 is assumed
        int maxTextureSize[] = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // If the query leaves the slot at its initial zero, the floor of 2048 applies.
        int maxSize = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxSize, maxSize);
    }
}
