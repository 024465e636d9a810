/*
 * Enumeration of three scenario values with no fields or methods.
 */
package com.draravex.djmap;

public enum ShowScenario {
    DO_NOTHING,
    BEST_SCALE,
    IN_APERTURE_SHIFT,
}
