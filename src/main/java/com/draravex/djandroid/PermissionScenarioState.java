/*
 * Lists the states of a permission flow and makes them Parcelable by writing each constant's name.
 */
package com.draravex.djandroid;

import android.os.Parcel;
import android.os.Parcelable;

public enum PermissionScenarioState implements Parcelable {
    INITIAL,
    REQUEST_PERMISSIONS,
    PERMISSIONS_REQUESTED,
    SHOW_PERMISSION_DIALOG,
    PERMISSIONS_GRANTED;

    public static final Creator<PermissionScenarioState> CREATOR = new Creator<PermissionScenarioState>() {
        @Override
        public PermissionScenarioState createFromParcel(Parcel in) {
            // valueOf needs the exact name that writeToParcel wrote, so renaming a constant breaks
            // reading parcels made before the rename, and an unknown name throws
            // IllegalArgumentException.
            return PermissionScenarioState.valueOf(in.readString());
        }

        @Override
        public PermissionScenarioState[] newArray(int size) {
            return new PermissionScenarioState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
