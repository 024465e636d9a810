/*
 * Describes one via point on a route by a label, a float position value, a DistanceValue for the
 * remaining distance and an integer ETA in seconds. RoutePositionModel carries a list of these.
 */
package com.draravex.djrouting;

import com.draravex.djcore.DistanceValue;

public final class RouteViaPoint {

    final String label;
    final float positionOnRoute;
    final DistanceValue printDistanceLeft;
    final int etaSeconds;

    /**
     * Values are stored unchecked; if label or printDistanceLeft is null, toString prints "null"
     * for it.
     */
    public RouteViaPoint(String label, float positionOnRoute, DistanceValue printDistanceLeft, int etaSeconds) {
        this.label = label;
        this.positionOnRoute = positionOnRoute;
        this.printDistanceLeft = printDistanceLeft;
        this.etaSeconds = etaSeconds;
    }

    public String getLabel() {
        return label;
    }
    public float getPositionOnRoute() {
        return positionOnRoute;
    }
    public DistanceValue getPrintDistanceLeft() {
        return printDistanceLeft;
    }
    public int getEtaSeconds() {
        return etaSeconds;
    }

    @Override
    public String toString() {
        return "RouteViaPoint{label=" + label + ",positionOnRoute=" + positionOnRoute + ",printDistanceLeft=" + printDistanceLeft + ",etaSeconds=" + etaSeconds + '}';
    }
}
