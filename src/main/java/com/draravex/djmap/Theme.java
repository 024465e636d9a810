/*
 * Day and night theme values with no extra state.
 */
package com.draravex.djmap;

public enum Theme {
    DAY,
    NIGHT,
}
