/*
 * Lists the map view states, made Parcelable by writing and reading each constant's name, so a
 * value survives a parcel round trip by name rather than by ordinal.
 */
package com.draravex.djmainscreen;

import android.os.Parcel;
import android.os.Parcelable;

public enum MapViewState implements Parcelable {
    INITIAL,
    MAP_VIEW,
    FREE_DRIVE,
    NAVIGATE,
    REROUTING;

    public static final Creator<MapViewState> CREATOR = new Creator<MapViewState>() {
        @Override
        public MapViewState createFromParcel(Parcel in) {
            // Enum.valueOf throws IllegalArgumentException when the string names no constant here.
            return MapViewState.valueOf(in.readString());
        }

        @Override
        public MapViewState[] newArray(int size) {
            return new MapViewState[size];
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
