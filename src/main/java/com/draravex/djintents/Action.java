/*
 * Action kind that can travel in an Android Parcel by writing its constant name as a string, with
 * CREATOR reading it back through valueOf. Renaming or removing a constant stops parcels written
 * with the old name from being read.
 */
package com.draravex.djintents;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public enum Action implements Parcelable {

    IGNORE,
    SHOW_OBJECT,
    BUILD_ROUTE,
    SHOW_ROUTE,
    NAVIGATE,
    FILE,
    MAIN_SEARCH,
    ALONG_ROUTE_SEARCH,
    FAVORITES_SEARCH,
    HISTORY_SEARCH;

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name());
    }

    @Override
    public int describeContents() {
        // Only a string is written and no file descriptors, so the content flags are zero.
        return 0;
    }

    @NonNull
    public static final Creator<Action> CREATOR = new Creator<Action>() {

        @NonNull
        @Override
        public Action createFromParcel(@NonNull Parcel source) {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // NullPointerException if the string read is null.
            return Action.valueOf(source.readString());
        }

        @NonNull
        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
