/*
 * Three delimiter options that parcel by constant name. writeToParcel writes name() and CREATOR
 * maps the string back through valueOf, so renaming a constant breaks reading of data already
 * parceled, while reordering does not.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public enum DecimalDelimiter implements Parcelable {

    SPACE,
    COMMA,
    NONE;

    public static final Parcelable.Creator<DecimalDelimiter> CREATOR =
            new Parcelable.Creator<DecimalDelimiter>() {
                @Override
                public DecimalDelimiter createFromParcel(Parcel in) {
                    // Any string that is not a constant name throws IllegalArgumentException here,
                    // and a null one throws NullPointerException; nothing catches it.
                    return DecimalDelimiter.valueOf(in.readString());
                }

                @Override
                public DecimalDelimiter[] newArray(int size) {
                    return new DecimalDelimiter[size];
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
