/*
 * Three viewport values with no fields or behaviour of their own.
 */
package com.draravex.djmap;

public enum ViewportMask {
    PRIMARY,
    CAR,
    WIDGET,
}
