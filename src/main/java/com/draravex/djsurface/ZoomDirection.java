/*
 * Names the two zoom directions, in and out.
 */
package com.draravex.djsurface;

public enum ZoomDirection {
    M_ZOOM_IN,
    M_ZOOM_OUT
}
