/*
 * Collects routing preferences: a vehicle profile with its dimensions, five avoid flags and two
 * switches, routeOnRoads and personalizedRoutes. Equality and hashing cover all nine fields, so
 * two instances built from the same settings are equal and hash alike. Four avoid flags match the
 * four RouteObstructions fields by name; avoidVignettes has no counterpart there.
 */
package com.draravex.djrouting;

public final class RoutingParams {

    /**
     * Baseline with the CAR profile, all-zero dimensions, every avoid flag off, and both
     * routeOnRoads and personalizedRoutes on. Its dimensions are a new object equal to
     * VehicleDimensions.EMPTY but not the same instance, so compare them with equals.
     */
    public static final RoutingParams EMPTY = new RoutingParams(VehicleProfile.CAR, new VehicleDimensions(0, 0, 0, 0, 0), false, false, false, false, false, true, true);

    final VehicleProfile vehicleProfile;
    final VehicleDimensions vehicleDimensions;
    final boolean avoidTollRoads;
    final boolean avoidUnpaved;
    final boolean avoidFerry;
    final boolean avoidHighways;
    final boolean avoidVignettes;
    final boolean routeOnRoads;
    final boolean personalizedRoutes;

    /**
     * vehicleProfile and vehicleDimensions must be non-null, because equals and hashCode call them
     * directly. The seven booleans follow the field order, so swapping two adjacent flags still
     * compiles.
     */
    public RoutingParams(VehicleProfile vehicleProfile, VehicleDimensions vehicleDimensions, boolean avoidTollRoads, boolean avoidUnpaved, boolean avoidFerry, boolean avoidHighways, boolean avoidVignettes, boolean routeOnRoads, boolean personalizedRoutes) {
        this.vehicleProfile = vehicleProfile;
        this.vehicleDimensions = vehicleDimensions;
        this.avoidTollRoads = avoidTollRoads;
        this.avoidUnpaved = avoidUnpaved;
        this.avoidFerry = avoidFerry;
        this.avoidHighways = avoidHighways;
        this.avoidVignettes = avoidVignettes;
        this.routeOnRoads = routeOnRoads;
        this.personalizedRoutes = personalizedRoutes;
    }

    public VehicleProfile getVehicleProfile() {
        return vehicleProfile;
    }
    public VehicleDimensions getVehicleDimensions() {
        return vehicleDimensions;
    }
    public boolean getAvoidTollRoads() {
        return avoidTollRoads;
    }
    public boolean getAvoidUnpaved() {
        return avoidUnpaved;
    }
    public boolean getAvoidFerry() {
        return avoidFerry;
    }
    public boolean getAvoidHighways() {
        return avoidHighways;
    }
    public boolean getAvoidVignettes() {
        return avoidVignettes;
    }
    public boolean getRouteOnRoads() {
        return routeOnRoads;
    }
    public boolean getPersonalizedRoutes() {
        return personalizedRoutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RoutingParams)) {
            return false;
        }
        RoutingParams other = (RoutingParams) obj;
        // The two objects compare through their own equals and the seven flags with ==; any single
        // differing flag makes the result false.
        return vehicleProfile.equals(other.vehicleProfile) && vehicleDimensions.equals(other.vehicleDimensions) && avoidTollRoads == other.avoidTollRoads && avoidUnpaved == other.avoidUnpaved && avoidFerry == other.avoidFerry && avoidHighways == other.avoidHighways && avoidVignettes == other.avoidVignettes && routeOnRoads == other.routeOnRoads && personalizedRoutes == other.personalizedRoutes;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // The profile and dimension hashes go in first. Each flag then adds 1 or 0 after the
        // result is multiplied by 31, so the hash covers exactly the fields equals checks.
        result = 31 * result + vehicleProfile.hashCode();
        result = 31 * result + vehicleDimensions.hashCode();
        result = 31 * result + (avoidTollRoads ? 1 : 0);
        result = 31 * result + (avoidUnpaved ? 1 : 0);
        result = 31 * result + (avoidFerry ? 1 : 0);
        result = 31 * result + (avoidHighways ? 1 : 0);
        result = 31 * result + (avoidVignettes ? 1 : 0);
        result = 31 * result + (routeOnRoads ? 1 : 0);
        result = 31 * result + (personalizedRoutes ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RoutingParams{vehicleProfile=" + vehicleProfile + ",vehicleDimensions=" + vehicleDimensions + ",avoidTollRoads=" + avoidTollRoads + ",avoidUnpaved=" + avoidUnpaved + ",avoidFerry=" + avoidFerry + ",avoidHighways=" + avoidHighways + ",avoidVignettes=" + avoidVignettes + ",routeOnRoads=" + routeOnRoads + ",personalizedRoutes=" + personalizedRoutes + '}';
    }
}
