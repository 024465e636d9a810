package com.draravex.djrouting;

/**
 * Navigation context detail level.
 */
public enum UINavigationMode {
    /**
     * Provides navigation context for ahead maneuver with the best visual representation.
     */
    FULL,
    /**
     * Indicates exit from a segment or entrance to next segment.
     */
    BY_SEGMENT
}
