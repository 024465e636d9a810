/*
 * Kinds of feature list entry that parcel themselves by constant name. Reordering constants is
 * therefore harmless, but renaming one breaks decoding of existing parcels.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

public enum FeatureModelType implements Parcelable {
    FEATURE_ITEM,
    GROUP_HEADER_TEM,

    // region Parcelable
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }

    public static final Creator<FeatureModelType> CREATOR = new Creator<FeatureModelType>() {
        @Override
        public FeatureModelType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return FeatureModelType.valueOf(in.readString());
        }

        @Override
        public FeatureModelType[] newArray(int size) {
            return new FeatureModelType[size];
        }
    };
}
// endregion Parcelable
