/*
 * Immutable result of an identify request: the GeoPoint position, a count of static objects, the
 * list of DynamicObject entries, and the request id with the IdentifyBehaviour it ran under.
 * toString nests the DynamicObject and IdentifiedBorder strings.
 */
package com.draravex.djmap;

import com.draravex.djcore.GeoPoint;

import java.util.ArrayList;

public final class IdentifiedResult {
    public IdentifiedResult(GeoPoint position, int staticObjects, ArrayList<DynamicObject> dynamicObjects, int identifyId, IdentifyBehaviour behaviour) {
        this.position = position;
        this.staticObjects = staticObjects;
        // The list is stored as passed, not copied, so later changes made by the caller show
        // through getDynamicObjects.
        this.dynamicObjects = dynamicObjects;
        this.identifyId = identifyId;
        this.behaviour = behaviour;
    }

    public GeoPoint getPosition() { return position; }

    public int getStaticObjects() { return staticObjects; }

    public ArrayList<DynamicObject> getDynamicObjects() { return dynamicObjects; }

    public int getIdentifyId() { return identifyId; }

    public IdentifyBehaviour getBehaviour() { return behaviour; }

    final GeoPoint position;
    final int staticObjects;
    final ArrayList<DynamicObject> dynamicObjects;
    final int identifyId;
    final IdentifyBehaviour behaviour;

    @Override
    public String toString() {
        return "IdentifiedResult{" +
                "position=" + position +
                ",staticObjects=" + staticObjects +
                ",dynamicObjects=" + dynamicObjects +
                ",identifyId=" + identifyId +
                ",behaviour=" + behaviour +
                "}";
    }

    /**
     * Public string constants; nothing in this class reads them.
     */
    public static final String ROUTE_TAG = "RouteTag";
    public static final String ROUTE_POINTS_TAG = "RoutePointsTag";
}
