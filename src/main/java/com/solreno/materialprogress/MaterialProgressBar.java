/*
 * Progress bar that shows a looping two-colour sweep instead of real progress. The constructor
 * reads colours and a duration from XML, replaces the horizontal drawable's layers with plain
 * coloured shapes, and starts an AnimatorSet. That set drives progress and secondaryProgress from
 * 0 to 1000 together, with different easing, and repeats forever. The animator is cancelled when
 * the view leaves its window and rebuilt when it returns, so it runs only while attached.
 */
package com.solreno.materialprogress;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {

    /**
     * Length of one sweep in milliseconds, and the gate for starting any animation: zero or less
     * leaves the bar static.
     */
    private final int durationMs;
    /**
     * Null until the first animation starts, and kept after cancel so isAnimatorStarted can report
     * false and let a new set be built.
     */
    private Animator animator = null;

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The colours are read inside the try so the TypedArray is recycled even if a read throws.
        int backgroundColour;
        int progressColour;
        TypedArray a = context.obtainStyledAttributes(attrs,
                                                      StyleableRes.MaterialProgressBar,
                                                      defStyle,
                                                      0);

        try {
            backgroundColour = a.getColor(StyleableRes.MaterialProgressBar_backgroundColour,
                                          0);
            progressColour = a.getColor(StyleableRes.MaterialProgressBar_progressColour,
                                        0);
            // Falls back to the platform's medium animation time when the duration attribute is
            // absent.
            final int defaultDurationMs =
                    context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            durationMs = a.getInteger(StyleableRes.MaterialProgressBar_duration,
                                      defaultDurationMs);
        } finally {
            // TypedArrays are pooled, so this releases the array before the constructor does
            // anything else.
            a.recycle();
        }
        // The layer ids replaced in applyColors are looked up in this platform drawable, so it has
        // to be set before applyColors runs.
        setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        applyColors(backgroundColour, progressColour);
        // Matches the 0 to 1000 range the animators run through, so one full sweep fills the bar
        // exactly.
        setMax(1000);
        // Calls ProgressBar's own method, skipping the override, so the bar draws its progress
        // drawable instead of the platform's indeterminate spinner.
        super.setIndeterminate(false);
        // durationMs is set now, so this call through the override builds and starts the looping
        // animation.
        setIndeterminate(true);
    }

    // Starts the looping animation whatever mode is requested
    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        // A started animator is left alone, so repeated calls never stack a second set. The call
        // from ProgressBar's constructor, made while durationMs is still 0, starts nothing.
        if (durationMs > 0 && !isAnimatorStarted()) {
            animator = createAnimatorSet();
            animator.setTarget(this);
            animator.start();
        }
    }

    // Stops the endless animation once the bar leaves its window, so it no longer holds the bar.
    @Override
    protected void onDetachedFromWindow() {
        if (null != animator) {
            // Cancelling stops the repeat; isStarted then turns false, and onAttachedToWindow can
            // start a new set.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // Starts it again when the bar comes back.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setIndeterminate(true);
    }

    private ObjectAnimator createAnimator(String property, Interpolator interpolator) {
        // Animates the named int property by reflection, so it relies on the public setProgress
        // and setSecondaryProgress setters.
        ObjectAnimator anim = ObjectAnimator.ofInt(this, property, 0, 1000);
        anim.setInterpolator(interpolator);
        anim.setDuration(durationMs);
        // With an infinite repeat count each cycle jumps back to 0 instead of reversing.
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        return anim;
    }

    private Drawable createClipDrawable(int colour) {
        ShapeDrawable shapeDrawable = createShapeDrawable(colour);
        // The clip reveals the shape from the start edge in proportion to its level, and
        // ProgressBar sets that level from the progress value.
        return new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
    }

    private void applyColors(int backgroundColour,
                             int progressColour) {
        // The cast assumes the progress drawable is a LayerDrawable, as progress_horizontal is;
        // any other drawable would throw ClassCastException here.
        LayerDrawable progressDrawable = (LayerDrawable)this.getProgressDrawable();
        if (null != progressDrawable) {
            // Mutating first keeps the layer swaps from changing the drawable state shared with
            // other bars that use the same resource.
            progressDrawable.mutate();
            progressDrawable.setDrawableByLayerId(android.R.id.background,
                                                  createShapeDrawable(backgroundColour));
            progressDrawable.setDrawableByLayerId(android.R.id.progress,
                                                  createClipDrawable(backgroundColour));
            progressDrawable.setDrawableByLayerId(android.R.id.secondaryProgress,
                                                  createClipDrawable(progressColour));
        }
    }

    private void setShapeColor(ShapeDrawable shapeDrawable, int colour) {
        Paint shapePaint = shapeDrawable.getPaint();
        shapePaint.setColor(colour);
    }

    private boolean isAnimatorStarted() {
        // False both before the first start and after a cancel, which is what lets
        // setIndeterminate start the animation again.
        return (null != animator && animator.isStarted());
    }

    private Animator createAnimatorSet() {
        // Both animators end at 1000 at the same moment but ease differently. At half the
        // duration, decelerate gives 1 - 0.5² = 0.75, so secondaryProgress is 750, while
        // accelerate gives 0.5² = 0.25, so progress is 250. The gap between the two layers widens
        // and then closes each cycle.
        ObjectAnimator secondaryProgressAnimator = createAnimator("secondaryProgress",
                                                                  new DecelerateInterpolator());
        ObjectAnimator progressAnimator = createAnimator("progress",
                                                         new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(secondaryProgressAnimator, progressAnimator);
        // The set's duration overrides each child's, so both stay locked to durationMs.
        set.setDuration(durationMs);
        return set;
    }

    private ShapeDrawable createShapeDrawable(int colour) {
        // With no shape set, the drawable fills its whole bounds with the paint colour.
        ShapeDrawable backgroundShape = new ShapeDrawable();
        setShapeColor(backgroundShape, colour);
        return backgroundShape;
    }
}
