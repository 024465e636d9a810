/*
 * Three camera zone kinds carried by ZoneOfControl.zoneType.
 */
package com.draravex.djroadevents;

public enum ZoneType {
    OPPOSITE_CAMERA,
    FOLLOWING_CAMERA,
    AVERAGE_SPEED_CAMERA
}
