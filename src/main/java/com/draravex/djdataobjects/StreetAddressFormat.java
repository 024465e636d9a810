/*
 * Two orders for writing a street address, each mapped to a string resource for its label and
 * parcelled by constant name.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.draravex.R;

public enum StreetAddressFormat implements Parcelable {
    NUMBER_FIRST,
    STREET_FIRST;

    @StringRes
    public int getLabelId() {
        switch (this) {
            case NUMBER_FIRST:
                return R.string.street_address_format_number_first;
            case STREET_FIRST:
                return R.string.street_address_format_street_first;
            // Java needs a return on every path; 0 is not a valid resource id, so no label is
            // given here.
            default:
                return 0;
        }
    }

    public static final Creator<StreetAddressFormat> CREATOR = new Creator<StreetAddressFormat>() {
        @Override
        public StreetAddressFormat createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException when the string names no constant, so writer
            // and reader must share the same constant names.
            return StreetAddressFormat.valueOf(in.readString());
        }

        @Override
        public StreetAddressFormat[] newArray(int size) {
            return new StreetAddressFormat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(name());
    }
}
