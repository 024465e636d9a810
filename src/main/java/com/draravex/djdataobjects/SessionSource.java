/*
 * Origin of a session; SessionInfo pairs one of these values with an optional search query.
 */
package com.draravex.djdataobjects;

public enum SessionSource {
    UNKNOWN,
    MAIN_SEARCH,
    SEARCH_ALONG_ROUTE,
    HISTORY,
    FAVORITES,
    IDENTIFY,
    ROUTE,
    MANEUVER,
    WAYPOINTS,
    ROAD_EVENTS,
    ONLINE_EVENTS,
    TRIPS,
    SAVED_ROUTES,
    LAUNCH,
    INTENT
}
