/*
 * Snapshot of progress along one track: a NavigatorState, whether a position is known, the track
 * id, two raw float distances, a DistanceValue for the distance to the finish, an ETA integer and
 * a list of RouteViaPoint entries. It overrides neither equals nor hashCode, so two instances
 * compare only by identity. toString is the one output it derives from its fields.
 */
package com.draravex.djrouting;

import com.draravex.djcore.DistanceValue;

import java.util.ArrayList;

public final class RoutePositionModel {

    final NavigatorState state;
    final boolean hasPosition;
    final int trackId;
    /**
     * These floats sit beside the separate printDistanceToFinish; nothing here derives one from
     * the other, so the caller must keep them consistent.
     */
    final float totalRouteDistance;
    final float distanceToFinish;
    final DistanceValue printDistanceToFinish;
    final int etaWithTrafficJams;
    /**
     * Stored as the caller's list, not a copy, and getViaPoints returns that same object, so edits
     * through either reference show here.
     */
    final ArrayList<RouteViaPoint> viaPoints;

    public RoutePositionModel(NavigatorState state, boolean hasPosition, int trackId, float totalRouteDistance, float distanceToFinish, DistanceValue printDistanceToFinish, int etaWithTrafficJams, ArrayList<RouteViaPoint> viaPoints) {
        this.state = state;
        this.hasPosition = hasPosition;
        this.trackId = trackId;
        this.totalRouteDistance = totalRouteDistance;
        this.distanceToFinish = distanceToFinish;
        this.printDistanceToFinish = printDistanceToFinish;
        this.etaWithTrafficJams = etaWithTrafficJams;
        this.viaPoints = viaPoints;
    }

    public NavigatorState getState() {
        return state;
    }
    public boolean getHasPosition() {
        return hasPosition;
    }
    public int getTrackId() {
        return trackId;
    }
    public float getTotalRouteDistance() {
        return totalRouteDistance;
    }
    public float getDistanceToFinish() {
        return distanceToFinish;
    }
    public DistanceValue getPrintDistanceToFinish() {
        return printDistanceToFinish;
    }
    public int getEtaWithTrafficJams() {
        return etaWithTrafficJams;
    }
    public ArrayList<RouteViaPoint> getViaPoints() {
        return viaPoints;
    }

    @Override
    public String toString() {
        return "RoutePositionModel{state=" + state + ",hasPosition=" + hasPosition + ",trackId=" + trackId + ",totalRouteDistance=" + totalRouteDistance + ",distanceToFinish=" + distanceToFinish + ",printDistanceToFinish=" + printDistanceToFinish + ",etaWithTrafficJams=" + etaWithTrafficJams + ",viaPoints=" + viaPoints + '}';
    }
}
