/*
 * Immutable value pairing a CoreLifecycleState with a StartupMilestonePriority, with value
 * equality and Parcelable support. writeToParcel writes the lifecycle state and then the startup
 * state, each through its own writeToParcel. The Parcel constructor reads them back in the same
 * order through each type's CREATOR, so the two orders must stay in step. CREATOR turns any
 * exception thrown while reading into a state that equals INITIAL.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * state of the application core and lifecycle.
 */
public final class ApplicationState implements Parcelable {
    /**
     * Equality is by value, so any state built from the same pair of constants is equal to this
     * one.
     */
    public static final ApplicationState INITIAL = new ApplicationState(CoreLifecycleState.INITIAL, StartupMilestonePriority.UNKNOWN);

    public static final Parcelable.Creator<ApplicationState> CREATOR =
            new Parcelable.Creator<ApplicationState>() {
                @Override
                public ApplicationState createFromParcel(Parcel in) {
                    try {
                        return new ApplicationState(in);
                    } catch (Exception ex) {
                        // unreadable parcel falls back to the initial state
                        return new ApplicationState(CoreLifecycleState.INITIAL, StartupMilestonePriority.UNKNOWN);
                    }
                }

                @Override
                public ApplicationState[] newArray(int size) {
                    return new ApplicationState[size];
                }
            };

    final CoreLifecycleState lifecycleState;

    final StartupMilestonePriority startupState;

    public ApplicationState(CoreLifecycleState lifecycleState,
                            StartupMilestonePriority startupState) {
        this.lifecycleState = lifecycleState;
        this.startupState = startupState;
    }

    public CoreLifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public StartupMilestonePriority getStartupState() {
        return startupState;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApplicationState)) return false;
        ApplicationState other = (ApplicationState) o;
        // Calls equals on both fields, so both must be non-null; a null field here throws
        // NullPointerException.
        return lifecycleState.equals(other.lifecycleState) &&
                startupState.equals(other.startupState);
    }

    @Override
    public int hashCode() {
        // The hash works out as (17*31 + h1)*31 + h2, which is 16337 + 31*h1 + h2, where h1 and h2
        // are the enum hashes.
        int hash = 17;
        hash = 31 * hash + lifecycleState.hashCode();
        hash = 31 * hash + startupState.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "ApplicationState{" +
                "lifecycleState=" + lifecycleState +
                ",startupState=" + startupState +
                "}";
    }

    public ApplicationState(Parcel in) {
        // The read order must match writeToParcel: the lifecycle state first, then the startup
        // state.
        this.lifecycleState = CoreLifecycleState.CREATOR.createFromParcel(in);
        this.startupState = StartupMilestonePriority.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        this.lifecycleState.writeToParcel(out, flags);
        this.startupState.writeToParcel(out, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
