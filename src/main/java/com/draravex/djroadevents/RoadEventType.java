/*
 * Seven road event kinds, held in ModelRoadEvent's type field.
 */
package com.draravex.djroadevents;

public enum RoadEventType {
    CAMERAS,
    WARNINGS,
    P_O_I_FUEL,
    ONLINE_EVENTS,
    P_O_I_FOOD,
    VIA_POINT,
    INFO_POINT
}
