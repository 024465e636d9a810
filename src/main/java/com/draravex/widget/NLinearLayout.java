/*
 * LinearLayoutCompat that applies the shared background, insets, fullscreen and state handling,
 * and can also take every touch gesture away from its children.
 */
package com.draravex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

public class NLinearLayout extends LinearLayoutCompat {

    /**
     * Read once from XML and fixed for the view's lifetime.
     */
    private final boolean interceptTouchEvents;

    public NLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        interceptTouchEvents = AttributesHelper.interceptTouchEvents(this, attrs);
        AttributesHelper.applyBackground(this, attrs);
        AttributesHelper.applyInsetsToMargin(this, attrs);
        AttributesHelper.applyFullscreenView(this, attrs);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
        SavedStateHelper.save(this, container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
        SavedStateHelper.restore(this, container);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, every event is intercepted, starting with ACTION_DOWN, so children never
        // receive touches and the layout's own onTouchEvent handles the gesture. When false, the
        // default interception applies.
        return interceptTouchEvents || super.onInterceptTouchEvent(ev);
    }
}
