/*
 * Lets a checkbox button drawable take more or less room in layout by a fixed factor, while
 * drawing it unchanged into whatever bounds it is given.
 */
package com.draravex.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Wraps another drawable and scales only its reported intrinsic size; drawing, alpha, filter,
 * bounds and state go to the wrapped drawable, and its redraw requests come back through this one.
 */
public class NDrawable extends Drawable implements Drawable.Callback {

    private final Drawable buttonDrawable;
    private final float markupScaleMultiplier;

    public NDrawable(Drawable buttonDrawable, float multiplier) {
        this.buttonDrawable = buttonDrawable;
        this.markupScaleMultiplier = multiplier;
        // Taking the callback routes the wrapped drawable's invalidations and animation scheduling
        // through this wrapper to the view that holds it.
        buttonDrawable.setCallback(this);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void draw(Canvas canvas) {
        buttonDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        buttonDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        buttonDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return buttonDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        int intrinsicWidth = buttonDrawable.getIntrinsicWidth();
        // -1 means no intrinsic size and is passed through unchanged. Any other size is scaled and
        // truncated, so 25 px at 1.5 gives 37.
        return (intrinsicWidth != -1) ? (int) (intrinsicWidth * markupScaleMultiplier) : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        int intrinsicHeight = buttonDrawable.getIntrinsicHeight();
        return (intrinsicHeight != -1) ? (int) (intrinsicHeight * markupScaleMultiplier) : -1;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        buttonDrawable.setBounds(left, top, right, bottom);
        // super.setBounds is also called so that getBounds on this wrapper matches the wrapped
        // drawable.
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean result = buttonDrawable.setState(stateSet);
        // The wrapped drawable's result is returned because the base class's onStateChange reports
        // no change; the super call keeps getState in step.
        super.setState(stateSet);
        return result;
    }

    @Override
    public boolean isStateful() {
        // Delegated so the view keeps pushing checked and pressed states to this wrapper.
        return buttonDrawable.isStateful();
    }
}
