/*
 * Identifies a waypoint by its type together with a numeric id, compares and hashes on both parts,
 * and parcels them as the type's name followed by the id. It also holds fixed names, type numbers
 * and icon ids for the home and work waypoints.
 */
package com.draravex.djwaypoints;

import android.os.Parcel;
import android.os.Parcelable;

public final class WaypointId implements Parcelable {

    /**
     * Shared placeholder of type NORMAL and id 0; by equals it matches any other WaypointId built
     * with those two values.
     */
    public static final WaypointId EMPTY = new WaypointId(WaypointType.NORMAL, 0L);

    public static final int DEFAULT_WAYPOINT_TYPE = 18;

    public static final String STR_HOME_WP_NAME = "Home";
    public static final int    HOME_WAYPOINT_TYPE = 221;
    public static final String HOME_WAYPOINT_ICON_ID = "wp222";

    public static final String STR_WORK_WP_NAME = "Work";
    public static final int    WORK_WAYPOINT_TYPE = 222;
    public static final String WORK_WAYPOINT_ICON_ID = "wp223";

    final WaypointType type;
    final long    waypointId;

    public WaypointId(WaypointType type, long waypointId) {
        this.type = type;
        this.waypointId = waypointId;
    }

    public WaypointType getType() {
        return type;
    }

    public long getWaypointId() {
        return waypointId;
    }

    @Override
    public boolean equals(final Object o) {
        // Also returns false for null, since instanceof is false for a null reference.
        if (!(o instanceof WaypointId)) {
            return false;
        }
        final WaypointId wp2 = (WaypointId) o;
        return type.equals(wp2.type) &&
               waypointId == wp2.waypointId;

    }

    @Override
    public int hashCode() {
        int c = 17;
        c = 31 * c + type.hashCode();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves; for id 1L << 32 that
        // gives 1 ^ 0 = 1.
        c = 31 * c + (int) (waypointId ^ (waypointId >>> 32));
        return c;
    }

    @Override
    public String toString() {
        return "WaypointId{type=" + type + ",waypointId=" + waypointId + "}";
    }

    public WaypointId(Parcel in) {
        // type is written as its own name string by writeToParcel
        type = WaypointType.CREATOR.createFromParcel(in);
        // The id must be read after the type, matching the order writeToParcel writes them in.
        waypointId = in.readLong();
    }

    public static final Creator<WaypointId> CREATOR = new Creator<WaypointId>() {
        @Override
        public WaypointId createFromParcel(Parcel in) {
            return new WaypointId(in);
        }

        @Override
        public WaypointId[] newArray(int size) {
            return new WaypointId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        type.writeToParcel(dest, flags);
        dest.writeLong(waypointId);
    }
}
