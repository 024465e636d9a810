package com.draravex.djrouting;

/**
 * Type of route point.
 */
public enum RoutePointType {
    /**
     * Means no maneuver but indicates a point on a route.
     */
    NO,
    /**
     * "Keep Left" in classic terms.
     */
    KEEP_LEFT,
    /**
     * "Keep Right" in classic terms.
     */
    KEEP_RIGHT,
    /**
     * "Turn left" or "make left turn" in classic terms.
     */
    LEFT,
    /**
     * "Turn right" or "make right turn" in classic terms.
     */
    RIGHT,
    /**
     * "Make sharp left turn" in classic terms.
     */
    SHARP_LEFT,
    /**
     * "Make sharp right turn" in classic terms.
     */
    SHARP_RIGHT,
    /**
     * "Take exit #x of the roundabout" in classic terms.
     */
    TO_ROUNDABOUT,
    /**
     * "Make U-turn to the right" in classic terms.
     */
    U_TURN_RIGHT,
    /**
     * "Make U-turn to the left" in classic terms.
     */
    U_TURN_LEFT,
    /**
     * "Enter another country" in classic terms.
     */
    BORDER_CROSSING,
    /**
     * "Vignette is required on track" in classic terms.
     */
    VIGNETTE_REQUIRED,
    /**
     * "Continue" in classic terms.
     */
    FOLLOW,
    /**
     * "Pass via point" in classic terms.
     */
    VIA_POINT,
    /**
     * "Prepare to finish" in classic terms.
     */
    FINISH
}
