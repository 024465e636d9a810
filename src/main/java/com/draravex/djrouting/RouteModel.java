/*
 * Describes one route by a track id, two flags named active and personalized, a RouteObstructions,
 * the etaWithTrafficJams integer and two DistanceValue figures. equals and hashCode use the same
 * seven fields, so models that are equal by these fields hash alike as long as the component types
 * keep that rule too. RouteBuilderSessionState holds a list of these models, and its equality
 * depends on this equals.
 */
package com.draravex.djrouting;

import com.draravex.djcore.DistanceValue;

public final class RouteModel {

    final int trackId;
    final boolean active;
    final boolean personalized;
    final RouteObstructions obstructions;
    final int etaWithTrafficJams;
    final DistanceValue totalRouteDistance;
    final DistanceValue distanceToFinish;

    /**
     * obstructions, totalRouteDistance and distanceToFinish must be non-null, since equals and
     * hashCode dereference them without a null check.
     */
    public RouteModel(int trackId, boolean active, boolean personalized, RouteObstructions obstructions, int etaWithTrafficJams, DistanceValue totalRouteDistance, DistanceValue distanceToFinish) {
        this.trackId = trackId;
        this.active = active;
        this.personalized = personalized;
        this.obstructions = obstructions;
        this.etaWithTrafficJams = etaWithTrafficJams;
        this.totalRouteDistance = totalRouteDistance;
        this.distanceToFinish = distanceToFinish;
    }

    public int getTrackId() {
        return trackId;
    }
    public boolean getActive() {
        return active;
    }
    public boolean getPersonalized() {
        return personalized;
    }
    public RouteObstructions getObstructions() {
        return obstructions;
    }
    public int getEtaWithTrafficJams() {
        return etaWithTrafficJams;
    }
    public DistanceValue getTotalRouteDistance() {
        return totalRouteDistance;
    }
    public DistanceValue getDistanceToFinish() {
        return distanceToFinish;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RouteModel)) {
            return false;
        }
        RouteModel other = (RouteModel) obj;
        // Primitive fields are compared with == and the three object fields through their own
        // equals, so two routes are equal only when all seven agree.
        return trackId == other.trackId && active == other.active && personalized == other.personalized && obstructions.equals(other.obstructions) && etaWithTrafficJams == other.etaWithTrafficJams && totalRouteDistance.equals(other.totalRouteDistance) && distanceToFinish.equals(other.distanceToFinish);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each step multiplies the running result by 31 before adding; ints are added as they are,
        // and booleans add 1 or 0.
        result = 31 * result + trackId;
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (personalized ? 1 : 0);
        result = 31 * result + obstructions.hashCode();
        result = 31 * result + etaWithTrafficJams;
        result = 31 * result + totalRouteDistance.hashCode();
        result = 31 * result + distanceToFinish.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RouteModel{trackId=" + trackId + ",active=" + active + ",personalized=" + personalized + ",obstructions=" + obstructions + ",etaWithTrafficJams=" + etaWithTrafficJams + ",totalRouteDistance=" + totalRouteDistance + ",distanceToFinish=" + distanceToFinish + '}';
    }
}
