/*
 * Six navigator states; declaration order fixes each ordinal, with FREE_DRIVE as 0.
 */
package com.draravex.djrouting;

public enum NavigatorState {
    FREE_DRIVE,
    ON_ROUTE,
    REROUTING,
    DELAYED_GO,
    FINISHED,
    OFF_ROUTE
}
