package com.draravex.djlocation;

/**
 * Element of the list returned by GnssPositionService.getGpsLogs; no caller reads it yet.
 */
public final class GpsLogFile {
}
