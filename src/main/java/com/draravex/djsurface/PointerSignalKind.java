/*
 * Lists the kinds of signal a pointer event can carry and moves them through a Parcel by constant
 * name. Reordering constants is harmless there; renaming one breaks parcels written under the old
 * name.
 */
package com.draravex.djsurface;

import android.os.Parcel;
import android.os.Parcelable;

public enum PointerSignalKind implements Parcelable {
    NONE, SCROLL, SCROLL_INERTIA_CANCEL, SCALE, UNKNOWN;

    public static final Parcelable.Creator<PointerSignalKind> CREATOR = new Parcelable.Creator<PointerSignalKind>() {
        @Override
        public PointerSignalKind createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name with no matching constant.
            return PointerSignalKind.valueOf(in.readString());
        }

        @Override
        public PointerSignalKind[] newArray(int size) {
            return new PointerSignalKind[size];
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
