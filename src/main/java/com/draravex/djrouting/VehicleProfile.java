/*
 * Gives each vehicle kind an Android string resource for its label and a drawable for its icon. A
 * value can be written into a Parcel as the constant's name and read back through valueOf.
 */
package com.draravex.djrouting;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.R;

public enum VehicleProfile implements Parcelable {
    CAR, PEDESTRIAN, BICYCLE, VAN, DUMP_TRUCK, TRUCK, CUSTOM_TRUCK;

    /**
     * Every constant has its own case, so the trailing 0 is reached only by a constant added
     * without a case here, and callers then get 0 instead of a string resource id.
     */
    public int getLabelId() {
        switch (this) {
            case CAR:
                return R.string.vehicle_profile_car;
            case PEDESTRIAN:
                return R.string.vehicle_profile_pedestrian;
            case BICYCLE:
                return R.string.vehicle_profile_bicycle;
            case VAN:
                return R.string.vehicle_profile_van;
            case DUMP_TRUCK:
                return R.string.vehicle_profile_dump_truck;
            case TRUCK:
                return R.string.vehicle_profile_truck;
            case CUSTOM_TRUCK:
                return R.string.vehicle_profile_custom_truck;
        }
        return 0;
    }

    /**
     * Same mapping as getLabelId but to drawables, and a constant missing from this switch
     * likewise yields 0.
     */
    public int getIconId() {
        switch (this) {
            case CAR:
                return R.drawable.vehicle_profile_car;
            case PEDESTRIAN:
                return R.drawable.vehicle_profile_pedestrian;
            case BICYCLE:
                return R.drawable.vehicle_profile_bicycle;
            case VAN:
                return R.drawable.vehicle_profile_van;
            case DUMP_TRUCK:
                return R.drawable.vehicle_profile_dump_truck;
            case TRUCK:
                return R.drawable.vehicle_profile_truck;
            case CUSTOM_TRUCK:
                return R.drawable.vehicle_profile_custom_truck;
        }
        return 0;
    }

    public static final Creator<VehicleProfile> CREATOR = new Creator<VehicleProfile>() {
        @Override
        public VehicleProfile createFromParcel(Parcel in) {
            // Expects the exact constant name written by writeToParcel; valueOf throws
            // IllegalArgumentException for any other text and NullPointerException if the parcel
            // yields null.
            return VehicleProfile.valueOf(in.readString());
        }

        @Override
        public VehicleProfile[] newArray(int size) {
            return new VehicleProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the name rather than the ordinal, so reordering constants keeps parcels readable
        // but renaming one does not.
        dest.writeString(name());
    }

}
