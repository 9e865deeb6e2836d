package com.lanmefen.lib.core.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanmefen.lib.core.model.ScaleMode;

/**
 * Where a loaded image is shown: its size, its scale mode and the setters that show it.
 */
public interface ImageTarget
{

    int getWidth();

    int getHeight();

    ScaleMode getScaleType();

    View getWrappedView();

    /**
     * True once the view was garbage collected. The tests then expect width 0.
     */
    boolean isCollected();

    int getId();

    /**
     * Returns false when nothing was shown, as happens off the main thread or after collection.
     */
    boolean setImageBitmap(Bitmap bitmap);

    boolean setImageDrawable(Drawable drawable);
}
