/*
 * Bundles a result rectangle and cursor and center points with the ApertureParams they belong to.
 * The constructor stores each reference as given, with no null checks or copies, and the getters
 * hand the same objects back.
 */
package com.draravex.djsurface;

import com.draravex.djcore.ScreenPosition;
import com.draravex.djcore.ScreenRect;

public final class Aperture {
    /**
     * Both this object and params carry a cursor and a center point, and nothing here checks that
     * the two pairs match.
     */
    public Aperture(ScreenRect resultRect,
                    ScreenPosition cursorPt,
                    ScreenPosition centerPt,
                    ApertureParams params) {
        this.resultRect = resultRect;
        this.cursorPt = cursorPt;
        this.centerPt = centerPt;
        this.params = params;
    }

    public ScreenRect getResultRect() {
        return resultRect;
    }

    public ScreenPosition getCursorPt() {
        return cursorPt;
    }

    public ScreenPosition getCenterPt() {
        return centerPt;
    }

    public ApertureParams getParams() {
        return params;
    }

    @Override
    public String toString() {
        // The params part nests the full ApertureParams text, lists included, so this string can
        // grow long.
        return "Aperture{" +
                "resultRect=" + resultRect +
                ",cursorPt=" + cursorPt +
                ",centerPt=" + centerPt +
                ",params=" + params +
                '}';
    }

    final ScreenRect resultRect;
    final ScreenPosition cursorPt;
    final ScreenPosition centerPt;
    final ApertureParams params;
}
