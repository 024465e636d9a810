/*
 * Four flags name the road kinds a route includes: toll roads, unpaved roads, ferries and
 * highways; RouteModel holds one set per route. Because equality is by value over the four flags,
 * any instance with every flag false equals EMPTY.
 */
package com.draravex.djrouting;

public final class RouteObstructions {

    /**
     * Shared instance with every flag false, for a route that includes none of these road kinds.
     */
    public static final RouteObstructions EMPTY = new RouteObstructions(false, false, false, false);

    final boolean tollRoad;
    final boolean unpavedRoad;
    final boolean ferry;
    final boolean highways;

    public RouteObstructions(boolean tollRoad, boolean unpavedRoad, boolean ferry, boolean highways) {
        this.tollRoad = tollRoad;
        this.unpavedRoad = unpavedRoad;
        this.ferry = ferry;
        this.highways = highways;
    }

    public boolean getTollRoad() {
        return tollRoad;
    }
    public boolean getUnpavedRoad() {
        return unpavedRoad;
    }
    public boolean getFerry() {
        return ferry;
    }
    public boolean getHighways() {
        return highways;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RouteObstructions)) {
            return false;
        }
        RouteObstructions other = (RouteObstructions) obj;
        return tollRoad == other.tollRoad && unpavedRoad == other.unpavedRoad && ferry == other.ferry && highways == other.highways;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 after the running result is multiplied by 31, so EMPTY hashes to
        // 17 * 31^4 = 15699857 and no two flag combinations collide.
        int result = 17;
        result = 31 * result + (tollRoad ? 1 : 0);
        result = 31 * result + (unpavedRoad ? 1 : 0);
        result = 31 * result + (ferry ? 1 : 0);
        result = 31 * result + (highways ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RouteObstructions{tollRoad=" + tollRoad + ",unpavedRoad=" + unpavedRoad + ",ferry=" + ferry + ",highways=" + highways + '}';
    }
}
