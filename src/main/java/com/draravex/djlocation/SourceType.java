package com.draravex.djlocation;

/**
 * Where a raw position came from: the GNSS receiver, one of three emulators, or UNKNOWN.
 */
public enum SourceType {

    GNSS,
    GPS_EMULATOR,
    TRACK_EMULATOR,
    TUNNEL_EMULATOR,
    UNKNOWN;
}
