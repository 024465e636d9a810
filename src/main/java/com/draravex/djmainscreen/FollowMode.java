package com.draravex.djmainscreen;

/**
 * Whether the map view follows the current position.
 */
public enum FollowMode {

    /**
     * Exactly two values; a switch needs only these two cases.
     */
    ENABLED,
    DISABLED

}
