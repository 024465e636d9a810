/*
 * Three waypoint kinds, normal, home and work, made parcelable by writing the constant's name and
 * rebuilt with valueOf, which throws for a name that matches no constant.
 */
package com.draravex.djwaypoints;

import android.os.Parcel;
import android.os.Parcelable;

public enum WaypointType implements Parcelable {
    NORMAL, HOME, WORK;

    public static final Creator<WaypointType> CREATOR = new Creator<WaypointType>() {
        @Override
        public WaypointType createFromParcel(Parcel in) {
            return WaypointType.valueOf(in.readString());
        }

        @Override
        public WaypointType[] newArray(int size) {
            return new WaypointType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
