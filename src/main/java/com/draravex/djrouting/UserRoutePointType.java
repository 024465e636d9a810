package com.draravex.djrouting;

/**
 * Determines whether route point is specified by user manually so one can treat it in another manner.
 */
public enum UserRoutePointType {
    /**
     * Unspecified so far or just invalid point.
     */
    EMPTY,
    /**
     * A point which is treated as "My Location" point.
     */
    MY_LOCATION,
    /**
     * A manually specified point.
     */
    COORDINATES
}
