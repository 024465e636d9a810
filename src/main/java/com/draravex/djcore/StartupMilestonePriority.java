/*
 * Lists startup milestone priorities and parcels each constant by name, so the order of constants
 * can change without affecting parceled data, but renaming one breaks reading a parcel written
 * under the old name.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public enum StartupMilestonePriority implements Parcelable {
    UNKNOWN,
    ATLAS,
    ROUTING,
    COMPLETED;

    public static final Parcelable.Creator<StartupMilestonePriority> CREATOR
            = new Parcelable.Creator<StartupMilestonePriority>() {
        public StartupMilestonePriority createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that no constant has.
            return StartupMilestonePriority.valueOf(in.readString());
        }

        public StartupMilestonePriority[] newArray(int size) {
            return new StartupMilestonePriority[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name());
    }
}
