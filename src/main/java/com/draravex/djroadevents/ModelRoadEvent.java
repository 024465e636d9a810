/*
 * Value object for one road event: its kind, position, icon id, a distance both as raw float
 * metres and as a DistanceValue, an actual speed, a speed limit, a gauge level, an optional camera
 * zone and two flags. Every field is final and set once by the constructor. equals and hashCode
 * cover every field, so two events sharing an id but differing in anything else are unequal.
 * ModelRoadEvents relies on this when it compares its lists.
 */
package com.draravex.djroadevents;

import com.draravex.djcore.ArcPoint;
import com.draravex.djcore.DistanceValue;
import com.draravex.djcore.GaugeLevel;
import com.draravex.djcore.SpeedValue;

public final class ModelRoadEvent {
    /**
     * Stores arguments as given, without checks or copies. actualSpeedKph, speedLimit and
     * zoneOfControl may be null. equals and hashCode dereference type, position, iconId,
     * distanceValue and level, so those must be non-null or both methods throw
     * NullPointerException.
     */
    public ModelRoadEvent(long id,
                          RoadEventType type,
                          ArcPoint position,
                          String iconId,
                          float distanceM,
                          DistanceValue distanceValue,
                          Float actualSpeedKph,
                          SpeedValue speedLimit,
                          GaugeLevel level,
                          ZoneOfControl zoneOfControl,
                          boolean isActive,
                          boolean isAutoHidden) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.iconId = iconId;
        this.distanceM = distanceM;
        this.distanceValue = distanceValue;
        this.actualSpeedKph = actualSpeedKph;
        this.speedLimit = speedLimit;
        this.level = level;
        this.zoneOfControl = zoneOfControl;
        this.isActive = isActive;
        this.isAutoHidden = isAutoHidden;
    }

    public long getId() { return this.id; }

    public RoadEventType getType() { return this.type; }

    public ArcPoint getPosition() { return this.position; }

    public String getIconId() { return this.iconId; }

    public float getDistanceM() { return this.distanceM; }

    public DistanceValue getDistanceValue() { return this.distanceValue; }

    public Float getActualSpeedKph() { return this.actualSpeedKph; }

    public SpeedValue getSpeedLimit() { return this.speedLimit; }

    public GaugeLevel getLevel() { return this.level; }

    public ZoneOfControl getZoneOfControl() { return this.zoneOfControl; }

    public boolean getIsActive() { return this.isActive; }

    public boolean getIsAutoHidden() { return this.isAutoHidden; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ModelRoadEvent))
            return false;
        ModelRoadEvent o = (ModelRoadEvent)obj;
        // Compares fields in declaration order. Each nullable field counts two nulls as a match
        // and never matches null against a value. level is compared by reference with ==, and
        // distanceM as a primitive float.
        return this.id == o.id
                && this.type.equals(o.type)
                && this.position.equals(o.position)
                && this.iconId.equals(o.iconId)
                && this.distanceM == o.distanceM
                && this.distanceValue.equals(o.distanceValue)
                && (this.actualSpeedKph == null ? o.actualSpeedKph == null : (o.actualSpeedKph != null && this.actualSpeedKph.equals(o.actualSpeedKph)))
                && (this.speedLimit == null ? o.speedLimit == null : (o.speedLimit != null && this.speedLimit.equals(o.speedLimit)))
                && this.level == o.level
                && (this.zoneOfControl == null ? o.zoneOfControl == null : (o.zoneOfControl != null && this.zoneOfControl.equals(o.zoneOfControl)))
                && this.isActive == o.isActive
                && this.isAutoHidden == o.isAutoHidden;
    }

    @Override
    public int hashCode() {
        // Seeds with 17, then for each field multiplies the running total by 31 and adds that
        // field's hash, in the same order as equals; int overflow simply wraps.
        int h = 17;
        // Folds the 64-bit id into 32 bits by XORing its high half onto its low half. For id 5 the
        // high half is 0, so the term is 5.
        h = h*31 + (int)(this.id ^ (this.id >>> 32));
        h = h*31 + this.type.hashCode();
        h = h*31 + this.position.hashCode();
        h = h*31 + this.iconId.hashCode();
        h = h*31 + Float.floatToIntBits(this.distanceM);
        h = h*31 + this.distanceValue.hashCode();
        // A null field adds 0, matching equals, which treats two nulls as equal.
        h = h*31 + (this.actualSpeedKph == null ? 0 : this.actualSpeedKph.hashCode());
        h = h*31 + (this.speedLimit == null ? 0 : this.speedLimit.hashCode());
        h = h*31 + this.level.hashCode();
        h = h*31 + (this.zoneOfControl == null ? 0 : this.zoneOfControl.hashCode());
        // Booleans add 1 for true and 0 for false.
        h = h*31 + (this.isActive ? 1 : 0);
        h = h*31 + (this.isAutoHidden ? 1 : 0);
        return h;
    }

    @Override
    public String toString() {
        return "ModelRoadEvent{" +
                "id=" + id +
                ",type=" + type +
                ",position=" + position +
                ",iconId=" + iconId +
                ",distanceM=" + distanceM +
                ",distanceValue=" + distanceValue +
                ",actualSpeedKph=" + actualSpeedKph +
                ",speedLimit=" + speedLimit +
                ",level=" + level +
                ",zoneOfControl=" + zoneOfControl +
                ",isActive=" + isActive +
                ",isAutoHidden=" + isAutoHidden +
                "}";
    }

    /**
     * Package-private and final: readable without getters inside the package, never reassignable
     * after construction.
     */
    final long id;
    final RoadEventType type;
    final ArcPoint position;
    final String iconId;
    final float distanceM;
    final DistanceValue distanceValue;
    final Float actualSpeedKph;
    final SpeedValue speedLimit;
    final GaugeLevel level;
    final ZoneOfControl zoneOfControl;
    final boolean isActive;
    final boolean isAutoHidden;
}
