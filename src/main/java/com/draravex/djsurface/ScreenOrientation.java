/*
 * Names the screen orientations, with UNKNOWN as a catch-all value.
 */
package com.draravex.djsurface;

public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE_LEFT,
    PORTRAIT_ROTATED,
    LANDSCAPE_RIGHT,
    UNKNOWN
}
