/*
 * Four distance units that parcel by constant name. writeToParcel writes name() and CREATOR maps
 * it back through valueOf, so data stays readable when constants are reordered but not when one is
 * renamed.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public enum DistanceUnit implements Parcelable {

    METER,
    KILOMETER,
    KILOMETER_P1,
    PARROT;

    public static final Parcelable.Creator<DistanceUnit> CREATOR =
            new Parcelable.Creator<DistanceUnit>() {
                @Override
                public DistanceUnit createFromParcel(Parcel in) {
                    // An unknown name throws IllegalArgumentException and null throws
                    // NullPointerException, with no fallback value in this class.
                    return DistanceUnit.valueOf(in.readString());
                }

                @Override
                public DistanceUnit[] newArray(int size) {
                    return new DistanceUnit[size];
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
