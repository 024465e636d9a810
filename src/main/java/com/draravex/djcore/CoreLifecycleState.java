/*
 * Five lifecycle states that parcel by name. writeToParcel writes name(), and CREATOR reads a
 * string and maps it back through valueOf. Because names are used instead of ordinals, reordering
 * the constants leaves parceled data readable, but renaming one does not. valueOf throws for an
 * unknown or null string, and ApplicationState's CREATOR catches that and falls back to its
 * initial state.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * state of the core on life-cycle stage.
 */
public enum CoreLifecycleState implements Parcelable {
    UNKNOWN,
    INITIAL,
    STARTUP_SCENARIO,
    CORE_STARTED,
    SHUTDOWN;

    public static final Parcelable.Creator<CoreLifecycleState> CREATOR =
            new Parcelable.Creator<CoreLifecycleState>() {
                @Override
                public CoreLifecycleState createFromParcel(Parcel in) {
                    // The string must match a constant name exactly, including case, or valueOf
                    // throws IllegalArgumentException.
                    return CoreLifecycleState.valueOf(in.readString());
                }

                @Override
                public CoreLifecycleState[] newArray(int size) {
                    return new CoreLifecycleState[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
