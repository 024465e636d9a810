/*
 * Describes a camera control zone by its ZoneType plus begin and end distances in metres, all
 * final and set in the constructor. Equality and hashing cover all three, so ModelRoadEvent
 * compares its optional zone by value.
 */
package com.draravex.djroadevents;

public final class ZoneOfControl {
    /**
     * No ordering check is made, so beginDistanceM may exceed endDistanceM.
     */
    public ZoneOfControl(ZoneType zoneType, float beginDistanceM, float endDistanceM) {
        this.zoneType = zoneType;
        this.beginDistanceM = beginDistanceM;
        this.endDistanceM = endDistanceM;
    }

    public ZoneType getZoneType() { return this.zoneType; }

    public float getBeginDistanceM() { return this.beginDistanceM; }

    public float getEndDistanceM() { return this.endDistanceM; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ZoneOfControl))
            return false;
        ZoneOfControl o = (ZoneOfControl)obj;
        // zoneType must be non-null here. Both distances are compared as primitive floats with ==.
        return this.zoneType.equals(o.zoneType)
                && this.beginDistanceM == o.beginDistanceM
                && this.endDistanceM == o.endDistanceM;
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h*31 + this.zoneType.hashCode();
        h = h*31 + Float.floatToIntBits(this.beginDistanceM);
        h = h*31 + Float.floatToIntBits(this.endDistanceM);
        return h;
    }

    @Override
    public String toString() {
        return "ZoneOfControl{" +
                "zoneType=" + zoneType +
                ",beginDistanceM=" + beginDistanceM +
                ",endDistanceM=" + endDistanceM +
                "}";
    }

    final ZoneType zoneType;
    final float beginDistanceM;
    final float endDistanceM;
}
