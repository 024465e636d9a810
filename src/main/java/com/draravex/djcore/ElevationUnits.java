/*
 * Elevation unit choice that maps each constant to a display string resource and crosses parcels
 * as the constant's name.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.R;

public enum ElevationUnits implements Parcelable {
    FEET,
    METERS;

    /**
     * Every constant has a case, so the 0 fallback is not reached for them.
     */
    public int getLabelId() {
        switch (this) {
            case FEET:
                return R.string.elevation_units_feet;
            case METERS:
                return R.string.elevation_units_meters;
            default:
                return 0;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writing the name rather than the ordinal keeps parcels readable if constants are
        // reordered, but renaming one makes valueOf throw IllegalArgumentException on read.
        dest.writeString(name());
    }

    public static final Creator<ElevationUnits> CREATOR = new Creator<ElevationUnits>() {
        public ElevationUnits createFromParcel(Parcel source) {
            return ElevationUnits.valueOf(source.readString());
        }

        public ElevationUnits[] newArray(int size) {
            return new ElevationUnits[size];
        }
    };
}
