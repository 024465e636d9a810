/*
 * Three UI actions: none, show waypoints, or show a route.
 */
package com.draravex.djmainscreen;

public enum UiAction {

    NONE,

    SHOW_WAYPOINTS,

    SHOW_ROUTE

}
