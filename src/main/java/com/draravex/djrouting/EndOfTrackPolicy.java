/*
 * Four constants, NONE, LAST, CIRCLE and REVERSE, carrying no data.
 */
package com.draravex.djrouting;

public enum EndOfTrackPolicy {
    NONE,
    LAST,
    CIRCLE,
    REVERSE
}
