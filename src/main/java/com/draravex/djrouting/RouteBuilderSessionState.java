/*
 * Holds one snapshot of a route builder session: a progress flag, two long commit counters, lists
 * of RouteModel and UserRoutePoint, an origin and an alternative state. The fields are final, but
 * both lists are kept as passed in and returned as the same objects. Edits made to them later
 * therefore change what equals, hashCode and toString report.
 */
package com.draravex.djrouting;

import java.util.ArrayList;

public final class RouteBuilderSessionState {

    final boolean inProgress;
    final long commitId;
    final long altCommitId;
    final ArrayList<RouteModel> routes;
    final ArrayList<UserRoutePoint> points;
    final NavigationSessionOrigin sessionOrigin;
    final AlternativeState alternative;

    /**
     * routes and points must not be null, because equals and hashCode call methods on them
     * directly; sessionOrigin and alternative may be null.
     */
    public RouteBuilderSessionState(boolean inProgress, long commitId, long altCommitId, ArrayList<RouteModel> routes, ArrayList<UserRoutePoint> points, NavigationSessionOrigin sessionOrigin, AlternativeState alternative) {
        this.inProgress = inProgress;
        this.commitId = commitId;
        this.altCommitId = altCommitId;
        this.routes = routes;
        this.points = points;
        this.sessionOrigin = sessionOrigin;
        this.alternative = alternative;
    }

    public boolean getInProgress() {
        return inProgress;
    }
    public long getCommitId() {
        return commitId;
    }
    public long getAltCommitId() {
        return altCommitId;
    }
    public ArrayList<RouteModel> getRoutes() {
        return routes;
    }
    public ArrayList<UserRoutePoint> getPoints() {
        return points;
    }
    public NavigationSessionOrigin getSessionOrigin() {
        return sessionOrigin;
    }
    public AlternativeState getAlternative() {
        return alternative;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RouteBuilderSessionState)) {
            return false;
        }
        RouteBuilderSessionState other = (RouteBuilderSessionState) obj;
        // The lists compare element by element in order. UserRoutePoint defines no equals, so two
        // points lists match only when they hold the same instances. The two nullable fields match
        // when both are null or when their equals agrees.
        return inProgress == other.inProgress && commitId == other.commitId && altCommitId == other.altCommitId && routes.equals(other.routes) && points.equals(other.points) && (sessionOrigin == null && other.sessionOrigin == null || sessionOrigin != null && sessionOrigin.equals(other.sessionOrigin)) && (alternative == null && other.alternative == null || alternative != null && alternative.equals(other.alternative));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (inProgress ? 1 : 0);
        // Folds the 64-bit counter into 32 bits by XOR of its high and low halves; commitId 5
        // gives 5, and 1L << 32 gives 1.
        result = 31 * result + (int)(commitId ^ (commitId >>> 32));
        result = 31 * result + (int)(altCommitId ^ (altCommitId >>> 32));
        result = 31 * result + routes.hashCode();
        result = 31 * result + points.hashCode();
        result = 31 * result + (sessionOrigin == null ? 0 : sessionOrigin.hashCode());
        result = 31 * result + (alternative == null ? 0 : alternative.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RouteBuilderSessionState{inProgress=" + inProgress + ",commitId=" + commitId + ",altCommitId=" + altCommitId + ",routes=" + routes + ",points=" + points + ",sessionOrigin=" + sessionOrigin + ",alternative=" + alternative + '}';
    }
}
