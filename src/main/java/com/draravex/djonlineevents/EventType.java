/*
 * Lists the road event kinds, starting with INVALID, and makes each constant parcelable by its
 * name.
 */
package com.draravex.djonlineevents;

import android.os.Parcel;
import android.os.Parcelable;

public enum EventType implements Parcelable
{
    INVALID,
    ROAD_ACCIDENT,
    SPEED_CAM,
    ROAD_WORKS,
    OTHER_WARNING,
    LANE_BLOCK,
    REVERSE_TRAFFIC,
    DANGER_VEHICLE,
    SLOW_VEHICLE,
    ALARM,
    DANGER_LIQUIDS,
    PUBLIC_EVENT,
    SLICK_ROAD,
    CATACLYSM,
    FOG,
    BROKEN_TRAFFIC_LIGHTS,
    BROKEN_RAILCROSS,
    PEDS_ON_ROAD,
    IMPROVEMENT,
    PARK_INFO,
    SERV_INFO,
    POLICE,
    TRAFFIC_JAM,
    STORM,
    ROAD_BLOCK,
    EXIT_BLOCK;

    public static final Parcelable.Creator<EventType> CREATOR = new Parcelable.Creator<EventType>()
    {
        public EventType createFromParcel(Parcel parcel)
        {
            // valueOf throws IllegalArgumentException for a name that is not in this enum, and
            // NullPointerException for a null string.
            return EventType.valueOf(parcel.readString());
        }

        public EventType[] newArray(int size)
        {
            return new EventType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Writes the name rather than the ordinal, so reordering or adding constants keeps old
        // parcels readable, while renaming a constant does not.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
