/*
 * Snapshot of road-event display state: the full event list, two more lists named active and
 * nearest, a printable distance, back and in-zone flags, a gauge level, speed text and the current
 * speed. The three ArrayLists are the caller's instances stored as given. Any later change to them
 * through another holder alters this object, its equality and its hash code. equals compares the
 * lists element by element in order, delegating to ModelRoadEvent.equals.
 */
package com.draravex.djroadevents;

import com.draravex.djcore.DistanceValue;
import com.draravex.djcore.GaugeLevel;
import com.draravex.djcore.StringizedUnits;

import java.util.ArrayList;

public final class ModelRoadEvents {
    /**
     * A compile-time constant, so other classes reading it get 700 inlined and must be recompiled
     * if it changes.
     */
    public static final int ROAD_LENGTH_M = 700;

    /**
     * No validation or copying. Every object argument is dereferenced by equals or hashCode, so
     * each must be non-null for those methods to work.
     */
    public ModelRoadEvents(ArrayList<ModelRoadEvent> events,
                           ArrayList<ModelRoadEvent> activeEvents,
                           ArrayList<ModelRoadEvent> nearestEvents,
                           DistanceValue printDistance,
                           boolean back,
                           boolean inZone,
                           GaugeLevel level,
                           StringizedUnits actualSpeedText,
                           float currentSpeedKph) {
        this.events = events;
        this.activeEvents = activeEvents;
        this.nearestEvents = nearestEvents;
        this.printDistance = printDistance;
        this.back = back;
        this.inZone = inZone;
        this.level = level;
        this.actualSpeedText = actualSpeedText;
        this.currentSpeedKph = currentSpeedKph;
    }

    public ArrayList<ModelRoadEvent> getEvents() { return this.events; }

    public ArrayList<ModelRoadEvent> getActiveEvents() { return this.activeEvents; }

    public ArrayList<ModelRoadEvent> getNearestEvents() { return this.nearestEvents; }

    public DistanceValue getPrintDistance() { return this.printDistance; }

    public boolean getBack() { return this.back; }

    public boolean getInZone() { return this.inZone; }

    public GaugeLevel getLevel() { return this.level; }

    public StringizedUnits getActualSpeedText() { return this.actualSpeedText; }

    public float getCurrentSpeedKph() { return this.currentSpeedKph; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ModelRoadEvents))
            return false;
        ModelRoadEvents o = (ModelRoadEvents)obj;
        // List equality needs the same size and pairwise-equal events at each index. The same
        // events in a different order make two snapshots unequal. level is compared by reference.
        return this.events.equals(o.events)
                && this.activeEvents.equals(o.activeEvents)
                && this.nearestEvents.equals(o.nearestEvents)
                && this.printDistance.equals(o.printDistance)
                && this.back == o.back
                && this.inZone == o.inZone
                && this.level == o.level
                && this.actualSpeedText.equals(o.actualSpeedText)
                && this.currentSpeedKph == o.currentSpeedKph;
    }

    @Override
    public int hashCode() {
        // Same 17/31 accumulation as ModelRoadEvent. ArrayList.hashCode folds in each element's
        // hash in order, so it agrees with the ordered list comparison in equals.
        int h = 17;
        h = h*31 + this.events.hashCode();
        h = h*31 + this.activeEvents.hashCode();
        h = h*31 + this.nearestEvents.hashCode();
        h = h*31 + this.printDistance.hashCode();
        h = h*31 + (this.back ? 1 : 0);
        h = h*31 + (this.inZone ? 1 : 0);
        h = h*31 + this.level.hashCode();
        h = h*31 + this.actualSpeedText.hashCode();
        h = h*31 + Float.floatToIntBits(this.currentSpeedKph);
        return h;
    }

    @Override
    public String toString() {
        return "ModelRoadEvents{" +
                "events=" + events +
                ",activeEvents=" + activeEvents +
                ",nearestEvents=" + nearestEvents +
                ",printDistance=" + printDistance +
                ",back=" + back +
                ",inZone=" + inZone +
                ",level=" + level +
                ",actualSpeedText=" + actualSpeedText +
                ",currentSpeedKph=" + currentSpeedKph +
                "}";
    }

    final ArrayList<ModelRoadEvent> events;
    final ArrayList<ModelRoadEvent> activeEvents;
    final ArrayList<ModelRoadEvent> nearestEvents;
    final DistanceValue printDistance;
    final boolean back;
    final boolean inZone;
    final GaugeLevel level;
    final StringizedUnits actualSpeedText;
    final float currentSpeedKph;
}
