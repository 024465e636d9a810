/*
 * Holds one immutable set of viewport measurements: padding, view insets, system gesture insets,
 * and an optional touch slop. The class only stores and reports values. It defines no equals or
 * hashCode, so two instances with the same numbers are still not equal.
 */
package com.draravex.djsurface;

public final class ViewportMetrics {
    final float physicalPaddingTop;
    final float physicalPaddingBottom;
    final float physicalPaddingLeft;
    final float physicalPaddingRight;
    final float physicalViewInsetTop;
    final float physicalViewInsetBottom;
    final float physicalViewInsetLeft;
    final float physicalViewInsetRight;
    /**
     * The gesture-inset fields, and their constructor parameters, run top, right, bottom, left.
     * The padding and view-inset groups run top, bottom, left, right.
     */
    final float physicalSystemGestureInsetTop;
    final float physicalSystemGestureInsetRight;
    final float physicalSystemGestureInsetBottom;
    final float physicalSystemGestureInsetLeft;
    /**
     * A boxed Float, so it may be null to mean no value was given. Every other field here is a
     * primitive float.
     */
    final Float physicalTouchSlop;

    /**
     * Arguments are stored as given, with no checks. Since all thirteen are floats and the gesture
     * insets use a different side order, a mixed-up argument still compiles and goes unnoticed.
     */
    public ViewportMetrics(
            float physicalPaddingTop,
            float physicalPaddingBottom,
            float physicalPaddingLeft,
            float physicalPaddingRight,
            float physicalViewInsetTop,
            float physicalViewInsetBottom,
            float physicalViewInsetLeft,
            float physicalViewInsetRight,
            float physicalSystemGestureInsetTop,
            float physicalSystemGestureInsetRight,
            float physicalSystemGestureInsetBottom,
            float physicalSystemGestureInsetLeft,
            Float physicalTouchSlop
    ) {
        this.physicalPaddingTop = physicalPaddingTop;
        this.physicalPaddingBottom = physicalPaddingBottom;
        this.physicalPaddingLeft = physicalPaddingLeft;
        this.physicalPaddingRight = physicalPaddingRight;
        this.physicalViewInsetTop = physicalViewInsetTop;
        this.physicalViewInsetBottom = physicalViewInsetBottom;
        this.physicalViewInsetLeft = physicalViewInsetLeft;
        this.physicalViewInsetRight = physicalViewInsetRight;
        this.physicalSystemGestureInsetTop = physicalSystemGestureInsetTop;
        this.physicalSystemGestureInsetRight = physicalSystemGestureInsetRight;
        this.physicalSystemGestureInsetBottom = physicalSystemGestureInsetBottom;
        this.physicalSystemGestureInsetLeft = physicalSystemGestureInsetLeft;
        this.physicalTouchSlop = physicalTouchSlop;
    }

    public float getPhysicalPaddingTop() {
        return physicalPaddingTop;
    }

    public float getPhysicalPaddingBottom() {
        return physicalPaddingBottom;
    }

    public float getPhysicalPaddingLeft() {
        return physicalPaddingLeft;
    }

    public float getPhysicalPaddingRight() {
        return physicalPaddingRight;
    }

    public float getPhysicalViewInsetTop() {
        return physicalViewInsetTop;
    }

    public float getPhysicalViewInsetBottom() {
        return physicalViewInsetBottom;
    }

    public float getPhysicalViewInsetLeft() {
        return physicalViewInsetLeft;
    }

    public float getPhysicalViewInsetRight() {
        return physicalViewInsetRight;
    }

    public float getPhysicalSystemGestureInsetTop() {
        return physicalSystemGestureInsetTop;
    }

    public float getPhysicalSystemGestureInsetRight() {
        return physicalSystemGestureInsetRight;
    }

    public float getPhysicalSystemGestureInsetBottom() {
        return physicalSystemGestureInsetBottom;
    }

    public float getPhysicalSystemGestureInsetLeft() {
        return physicalSystemGestureInsetLeft;
    }

    /**
     * May return null; assigning the result to a primitive float unboxes it and throws
     * NullPointerException when no slop was given.
     */
    public Float getPhysicalTouchSlop() {
        return physicalTouchSlop;
    }

    @Override
    public String toString() {
        // String concatenation prints a null touch slop as the text null instead of throwing.
        return "ViewportMetrics{"
            + "physicalPaddingTop=" + physicalPaddingTop
            + ",physicalPaddingBottom=" + physicalPaddingBottom
            + ",physicalPaddingLeft=" + physicalPaddingLeft
            + ",physicalPaddingRight=" + physicalPaddingRight
            + ",physicalViewInsetTop=" + physicalViewInsetTop
            + ",physicalViewInsetBottom=" + physicalViewInsetBottom
            + ",physicalViewInsetLeft=" + physicalViewInsetLeft
            + ",physicalViewInsetRight=" + physicalViewInsetRight
            + ",physicalSystemGestureInsetTop=" + physicalSystemGestureInsetTop
            + ",physicalSystemGestureInsetRight=" + physicalSystemGestureInsetRight
            + ",physicalSystemGestureInsetBottom=" + physicalSystemGestureInsetBottom
            + ",physicalSystemGestureInsetLeft=" + physicalSystemGestureInsetLeft
            + ",physicalTouchSlop=" + physicalTouchSlop
            + "}";
    }
}
