/*
 * Lists the kinds of value a UiValueDesc can describe.
 */
package com.draravex.djcore;

public enum UiValueType {
    DISTANCE_SMALL,
    DISTANCE_BIG,
    SPEED,
    MINUTES,
    SECONDS,
    VALUE
}
