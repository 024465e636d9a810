package com.draravex.djjam;

/**
 * Status values a JamState can carry: ENABLED, DISABLED, UPDATING or LOCKED.
 */
public enum JamStatus {

    ENABLED,
    DISABLED,
    UPDATING,
    LOCKED;
}
