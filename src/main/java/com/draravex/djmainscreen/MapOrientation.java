/*
 * Lists the two orientations that MainViewportService sets and reads.
 */
package com.draravex.djmainscreen;

public enum MapOrientation {
    NORTH_UP,
    TRACK_UP,
}
