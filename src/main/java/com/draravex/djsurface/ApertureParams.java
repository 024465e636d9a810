/*
 * Groups the screen inputs of an aperture: the visible rectangle, an integer margin, lists of
 * offset and stencil rectangles, orientation, viewport metrics, and cursor and center points.
 * Values are stored once in final fields and returned by getters, but final fixes only the
 * references, not the contents of the objects behind them.
 */
package com.draravex.djsurface;

import com.draravex.djcore.ScreenPosition;
import com.draravex.djcore.ScreenRect;

import java.util.ArrayList;

public final class ApertureParams {

    public ApertureParams(ScreenRect visibleRect,
                          int margin,
                          ArrayList<ScreenRect> offsets,
                          ArrayList<ScreenRect> stencils,
                          ScreenOrientation orientation,
                          ViewportMetrics metrics,
                          ScreenPosition cursorPt,
                          ScreenPosition centerPt) {

        this.visibleRect = visibleRect;
        // No range is checked, so a negative margin is stored as is.
        this.margin = margin;
        // The lists are kept by reference, not copied, so later changes by the caller to either
        // list show through getOffsets, getStencils and toString.
        this.offsets = offsets;
        this.stencils = stencils;
        this.orientation = orientation;
        this.metrics = metrics;
        this.cursorPt = cursorPt;
        this.centerPt = centerPt;
    }

    public ScreenRect getVisibleRect() {
        return visibleRect;
    }

    public int getMargin() {
        return margin;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes rectangles changes this
     * object's state.
     */
    public ArrayList<ScreenRect> getOffsets() {
        return offsets;
    }

    public ArrayList<ScreenRect> getStencils() {
        return stencils;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    public ViewportMetrics getMetrics() {
        return metrics;
    }

    public ScreenPosition getCursorPt() {
        return cursorPt;
    }

    public ScreenPosition getCenterPt() {
        return centerPt;
    }

    @Override
    public String toString() {
        return "ApertureParams{" +
                "visibleRect=" + visibleRect +
                ",margin=" + margin +
                ",offsets=" + offsets +
                ",stencils=" + stencils +
                ",orientation=" + orientation +
                ",metrics=" + metrics +
                ",cursorPt=" + cursorPt +
                ",centerPt=" + centerPt +
                '}';
    }

    final ScreenRect visibleRect;
    final int margin;
    final ArrayList<ScreenRect> offsets;
    final ArrayList<ScreenRect> stencils;
    final ScreenOrientation orientation;
    final ViewportMetrics metrics;
    final ScreenPosition cursorPt;
    final ScreenPosition centerPt;
}
