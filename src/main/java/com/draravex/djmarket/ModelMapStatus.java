/*
 * Lists the states a ModelMap can report. Constants are parceled by name, not by position, so
 * reordering them or adding new ones keeps parcels readable.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public enum ModelMapStatus implements Parcelable {
    UNDEFINED,
    REMOTE,
    REMOVING,
    PREPARE_DOWNLOAD,
    DOWNLOAD_CHECKING,
    DOWNLOAD_FINISHED,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED,
    LOADED,
    EXPIRED,
    OLD_MAP,
    UNSUPPORTED,
    WAITING;

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writes only name(), so renaming a constant stops parcels written under the old name from
        // being read.
        parcel.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public static final Parcelable.Creator<ModelMapStatus> CREATOR = new Parcelable.Creator<ModelMapStatus>() {
        @NonNull
        @Override
        public ModelMapStatus createFromParcel(@NonNull Parcel parcel) {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for a null string.
            return valueOf(parcel.readString());
        }

        @NonNull
        @Override
        public ModelMapStatus[] newArray(int size) {
            return new ModelMapStatus[size];
        }
    };
}
