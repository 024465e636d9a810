/*
 * Three display settings, with ordinals 0, 1 and 2 in this order.
 */
package com.draravex.djdataobjects;

public enum DisplayMode {
    NEVER,
    INFO_SCREEN,
    ALWAYS,
}
