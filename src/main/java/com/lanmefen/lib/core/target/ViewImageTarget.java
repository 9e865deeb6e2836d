/*
 * Adapts an Android View into an image target that the loader can size and draw into, holding the
 * view only weakly so a pending load does not keep it alive. getWidth and getHeight prefer the
 * laid-out size and fall back to the layout parameters. setImageBitmap and setImageDrawable check
 * the thread and the reference before handing the image to the subclass hooks applyBitmap and
 * applyDrawable. Once the view is collected, sizes read as 0, both setters return false and
 * isCollected reports true.
 */
package com.lanmefen.lib.core.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanmefen.lib.core.model.ScaleMode;
import com.lanmefen.lib.util.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ViewImageTarget implements ImageTarget
{

    protected Reference viewRef;
    /**
     * When true, the view's current size is tried before the layout parameters, except for a
     * WRAP_CONTENT dimension.
     */
    protected boolean checkActualViewSize;

    public ViewImageTarget(View view)
    {
        // Defaults to checking the actual view size.
        this(view, true);
    }

    public ViewImageTarget(View view, boolean checkActualViewSize)
    {
        if (view == null)
        {
            throw new IllegalArgumentException("view must not be null");
        } else
        {
            viewRef = new WeakReference(view);
            this.checkActualViewSize = checkActualViewSize;
        }
    }

    @Override
    public int getWidth()
    {
        int width = 0;
        View view = (View)viewRef.get();
        if (view != null)
        {
            ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // The measured size is not used for WRAP_CONTENT
            if (checkActualViewSize && layoutparams != null && layoutparams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
                width = view.getWidth();
            // A view not yet laid out reports 0, so the layout width is used instead: 300 stays
            // 300, while MATCH_PARENT gives -1 and WRAP_CONTENT -2, which defineTargetSize treats
            // as missing because they are not positive.
            if (width <= 0 && layoutparams != null)
                width = layoutparams.width;
        }
        return width;
    }

    protected abstract void applyBitmap(Bitmap bitmap, View view);

    protected abstract void applyDrawable(Drawable drawable, View view);

    @Override
    public boolean setImageBitmap(Bitmap bitmap)
    {
        // Views may only be touched on the main thread; from any other thread nothing is applied
        // and false is returned.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            View view = (View)viewRef.get();
            // A collected view also yields false, so callers can tell the image was not shown.
            if (view != null)
            {
                applyBitmap(bitmap, view);
                return true;
            }
        } else
        {
            Logger.warn("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            View view = (View)viewRef.get();
            if (view != null)
            {
                applyDrawable(drawable, view);
                return true;
            }
        } else
        {
            Logger.warn("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

    @Override
    public int getHeight()
    {
        int height = 0;
        View view = (View)viewRef.get();
        if (view != null)
        {
            ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // The measured size is not used for WRAP_CONTENT
            if (checkActualViewSize && layoutparams != null && layoutparams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
                height = view.getHeight();
            // Same fallback as getWidth, applied to the height.
            if (height <= 0 && layoutparams != null)
                height = layoutparams.height;
        }
        return height;
    }

    @Override
    public ScaleMode getScaleType()
    {
        return ScaleMode.CROP;
    }

    @Override
    public View getWrappedView()
    {
        return (View)viewRef.get();
    }

    @Override
    public boolean isCollected()
    {
        return viewRef.get() == null;
    }

    @Override
    public int getId()
    {
        // Two targets on the same view share an id; after collection the target falls back to its
        // own identity hash, so it no longer matches the view's id.
        View view = (View)viewRef.get();
        if (view == null)
        {
            return super.hashCode();
        } else
        {
            return view.hashCode();
        }
    }
}
