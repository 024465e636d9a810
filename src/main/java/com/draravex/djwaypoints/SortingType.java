/*
 * Three sort orders, each mapped to a string resource label by getLabelId and made parcelable by
 * writing the constant's name and reading it back with valueOf.
 */
package com.draravex.djwaypoints;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.R;

public enum SortingType implements Parcelable {
    BY_CREATING_TIME, BY_DISTANCE, BY_NAME;

    /**
     * Returns name reference {@link R.string} representing this value.
     */
    public int getLabelId() {
        switch (this) {
            case BY_CREATING_TIME:
                return R.string.sorting_type_by_creating_time;

            case BY_DISTANCE:
                return R.string.sorting_type_by_distance;

            case BY_NAME:
                return R.string.sorting_type_by_name;

            // Not reached by the three constants, since each one has its own case above.
            default:
                //unknown sorting type
                return 0;
        }
    }

    public static final Creator<SortingType> CREATOR = new Creator<SortingType>() {
        @Override
        public SortingType createFromParcel(Parcel in) {
            // valueOf throws on a string that names no constant, so renaming a constant breaks
            // restoring parcels that hold the old name.
            return SortingType.valueOf(in.readString());
        }

        @Override
        public SortingType[] newArray(int size) {
            return new SortingType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
