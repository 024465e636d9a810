package com.draravex.djlocation;

/**
 * Satellite constellations a GnssSatellite can report, plus UNKNOWN.
 */
public enum GnssConstellationType {

    UNKNOWN,
    GPS,
    SBAS,
    GLONASS,
    QZSS,
    BEIDOU,
    GALILEO,
    IRNSS;
}
