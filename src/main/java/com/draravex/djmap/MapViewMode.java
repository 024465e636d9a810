/*
 * Choice between a flat two-dimensional and a three-dimensional map view.
 */
package com.draravex.djmap;

public enum MapViewMode {
    MODE_2D,
    MODE_3D,
}
