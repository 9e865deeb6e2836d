/*
 * Plugs an ImageView into ViewImageTarget: the constructor accepts only an ImageView, and the two
 * hooks cast the view they are given back to ImageView to set a bitmap or drawable.
 */
package com.lanmefen.lib.core.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows loaded images in an ImageView.
 */
public class ImageViewTarget extends ViewImageTarget
{

    public ImageViewTarget(ImageView imageView)
    {
        super(imageView);
    }

    @Override
    protected void applyBitmap(Bitmap bitmap, View view)
    {
        ((ImageView)view).setImageBitmap(bitmap);
    }

    @Override
    protected void applyDrawable(Drawable drawable, View view)
    {
        ((ImageView)view).setImageDrawable(drawable);
    }
}
