package com.draravex.djcore;

/**
 * Immutable rectangle on the screen, in pixels, with the edges of android.graphics.Rect.
 */
public final class ScreenRect {
    /**
     * The rectangle with all four edges at zero.
     */
    public static final ScreenRect EMPTY = new ScreenRect(0, 0, 0, 0);

    /**
     * Edges are not checked against each other. As in android.graphics.Rect, width is right -
     * left: left 10 and right 30 give 20.
     */
    public ScreenRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    @Override
    public String toString() {
        return "ScreenRect{left=" + left + ",top=" + top + ",right=" + right + ",bottom=" + bottom + "}";
    }

    final int left;
    final int top;
    final int right;
    final int bottom;
}
