package com.draravex.djlocation;

/**
 * Log formats that GnssPositionService.playGpsLog can read a recorded file as.
 */
public enum GpsSourceType {

    NMEA,
    AGPSL;
}
