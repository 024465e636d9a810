/*
 * Modes an identify request can run in, carried by IdentifiedResult.
 */
package com.draravex.djmap;

public enum IdentifyBehaviour {
    IDENTIFY_DISABLED,
    COMPATIBILITY_MODE,
    MAIN_SCREEN,
    ROUTE_EDITOR,
    FULL_CARD,
    ONLINE_EVENT,
}
