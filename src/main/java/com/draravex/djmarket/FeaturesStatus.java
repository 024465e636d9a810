/*
 * Status values reported by FeaturesState alongside its feature list.
 */
package com.draravex.djmarket;

public enum FeaturesStatus {
    INITIALIZING,
    ONLY_LOCAL,
    FULL,
}
