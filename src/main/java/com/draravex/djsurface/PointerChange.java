package com.draravex.djsurface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels by constant name like VehicleProfile, so renaming a constant breaks stored parcels.
 */
public enum PointerChange implements Parcelable{
    /**
     * Gesture or pointer stream was aborted.
     */
    CANCEL,
    /** pointer added to system */
    ADD,
    /** pointer removed from system */
    REMOVE,
    /** pointer in hover mode */
    HOVER,
    /** pointer touched window */
    DOWN,
    /** pointer moved in DOWN state */
    MOVE,
    /** pointer released from window */
    UP,

    /** pinch-to-zoom gesture started */
    PAN_ZOOM_START,

    /** pinch-to-zoom gesture update event */
    PAN_ZOOM_UPDATE,

    /** pinch-to-zoom gesture finished */
    PAN_ZOOM_END;

    public static final Creator<PointerChange> CREATOR = new Creator<PointerChange>() {
        @Override
        public PointerChange createFromParcel(Parcel in) {
            // Throws on an unknown or null name read from the parcel.
            return PointerChange.valueOf(in.readString());
        }

        @Override
        public PointerChange[] newArray(int size) {
            return new PointerChange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as the name so createFromParcel can rebuild it with valueOf.
        dest.writeString(name());
    }
}
