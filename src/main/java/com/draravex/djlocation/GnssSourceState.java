package com.draravex.djlocation;

/**
 * Availability of the GNSS source: unknown, permission denied, location turned off, or enabled.
 */
public enum GnssSourceState {

    UNKNOWN,
    PERMISSION_DENIED,
    LOCATION_DISABLED,
    ENABLED;
}
