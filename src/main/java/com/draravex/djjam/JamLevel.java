package com.draravex.djjam;

/**
 * Traffic jam levels, declared from UNKNOWN and NO up to BLOCKED.
 */
public enum JamLevel {

    UNKNOWN,
    NO,
    LOW,
    MIDDLE,
    HIGH,
    BLOCKED;
}
