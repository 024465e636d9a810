/*
 * Immutable set of three float distances and an integer track id, with value equality and a parcel
 * layout of three floats then one int.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public final class MapObjectDistances implements Parcelable {
    public static final Creator<MapObjectDistances> CREATOR = new Creator<MapObjectDistances>() {
        public MapObjectDistances createFromParcel(Parcel source) {
            return new MapObjectDistances(source);
        }

        public MapObjectDistances[] newArray(int size) {
            return new MapObjectDistances[size];
        }
    };
    final float toManeuver;
    final float toRouteFinish;
    final float totalDistance;
    final int trackId;

    /**
     * Parameter order is toRouteFinish, totalDistance, toManeuver, trackId, unlike the field
     * declaration order; the parcel layout, equals and hashCode all follow the parameter order.
     */
    public MapObjectDistances(float toRouteFinish, float totalDistance, float toManeuver, int trackId) {
        this.toRouteFinish = toRouteFinish;
        this.totalDistance = totalDistance;
        this.toManeuver = toManeuver;
        this.trackId = trackId;
    }

    public float getToRouteFinish() {
        return this.toRouteFinish;
    }

    public float getTotalDistance() {
        return this.totalDistance;
    }

    public float getToManeuver() {
        return this.toManeuver;
    }

    public int getTrackId() {
        return this.trackId;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MapObjectDistances)) {
            return false;
        }
        MapObjectDistances o = (MapObjectDistances) obj;
        // All four fields must match, the floats compared with ==.
        if (this.toRouteFinish == o.toRouteFinish && this.totalDistance == o.totalDistance && this.toManeuver == o.toManeuver && this.trackId == o.trackId) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Chains the 527 seed and multiplier 31 over the float bit patterns; all-zero distances
        // with trackId 1 give ((527 * 31) * 31) * 31 + 1 = 15699858, and larger values simply wrap
        // on int overflow.
        return ((((((Float.floatToIntBits(this.toRouteFinish) + 527) * 31) + Float.floatToIntBits(this.totalDistance)) * 31) + Float.floatToIntBits(this.toManeuver)) * 31) + this.trackId;
    }

    public String toString() {
        return "MapObjectDistances{toRouteFinish=" + this.toRouteFinish + ",totalDistance=" + this.totalDistance + ",toManeuver=" + this.toManeuver + ",trackId=" + this.trackId + "}";
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either side alone shifts every
     * later field.
     */
    public MapObjectDistances(Parcel source) {
        this.toRouteFinish = source.readFloat();
        this.totalDistance = source.readFloat();
        this.toManeuver = source.readFloat();
        this.trackId = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.toRouteFinish);
        dest.writeFloat(this.totalDistance);
        dest.writeFloat(this.toManeuver);
        dest.writeInt(this.trackId);
    }
}
