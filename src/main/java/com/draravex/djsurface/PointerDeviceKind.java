/*
 * Lists the kinds of device a pointer event can come from and moves them through a Parcel as their
 * constant name. Because the name is sent, reordering constants keeps old parcels readable, but
 * renaming one does not.
 */
package com.draravex.djsurface;

import android.os.Parcel;
import android.os.Parcelable;

public enum PointerDeviceKind implements Parcelable {
    TOUCH, MOUSE, STYLUS, INVERTED_STYLUS, TRACKPAD, UNKNOWN;

    public static final Parcelable.Creator<PointerDeviceKind> CREATOR = new Parcelable.Creator<PointerDeviceKind>() {
        @Override
        public PointerDeviceKind createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException when the string matches no constant, and
            // NullPointerException when it is null.
            return PointerDeviceKind.valueOf(in.readString());
        }

        @Override
        public PointerDeviceKind[] newArray(int size) {
            return new PointerDeviceKind[size];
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
