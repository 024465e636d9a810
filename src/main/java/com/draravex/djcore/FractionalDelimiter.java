/*
 * Choice between dot and comma as the fractional delimiter, passed through parcels as the
 * constant's name.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public enum FractionalDelimiter implements Parcelable {
    DOT,
    COMMA;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<FractionalDelimiter> CREATOR = new Creator<FractionalDelimiter>() {
        public FractionalDelimiter createFromParcel(Parcel source) {
            // Must read the same string writeToParcel wrote; valueOf throws
            // IllegalArgumentException for a name with no matching constant.
            return FractionalDelimiter.valueOf(source.readString());
        }

        public FractionalDelimiter[] newArray(int size) {
            return new FractionalDelimiter[size];
        }
    };
}
