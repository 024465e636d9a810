/*
 * Coordinate display formats mapped to label string resources and passed through parcels as the
 * constant's name.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.R;

public enum PositionFormat implements Parcelable {
    DECIMAL,
    DEGREES,
    MINUTES,
    SECONDS;

    /**
     * Each of the four constants has its own string resource; 0 is only a fallback the switch does
     * not reach for them.
     */
    public int getLabelId() {
        switch (this) {
            case DECIMAL:
                return R.string.position_format_decimal;
            case DEGREES:
                return R.string.position_format_degrees;
            case MINUTES:
                return R.string.position_format_minutes;
            case SECONDS:
                return R.string.position_format_seconds;
            default:
                return 0;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The name, not the ordinal, is written, so CREATOR relies on valueOf finding the same
        // constant name when reading.
        dest.writeString(name());
    }

    public static final Creator<PositionFormat> CREATOR = new Creator<PositionFormat>() {
        public PositionFormat createFromParcel(Parcel source) {
            return PositionFormat.valueOf(source.readString());
        }

        public PositionFormat[] newArray(int size) {
            return new PositionFormat[size];
        }
    };
}
