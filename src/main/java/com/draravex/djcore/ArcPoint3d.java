/*
 * Immutable triple of ints with value equality and Parcelable support. writeToParcel writes x, y
 * and z in order. The Parcel constructor reads them back in that same order, so both sides must
 * change together or the values shift between fields.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArcPoint3d implements Parcelable {

    /**
     * Delegates to the Parcel constructor, which mirrors the write order used by writeToParcel.
     */
    public static final Parcelable.Creator<ArcPoint3d> CREATOR =
            new Parcelable.Creator<ArcPoint3d>() {
                @Override
                public ArcPoint3d createFromParcel(Parcel in) {
                    return new ArcPoint3d(in);
                }

                @Override
                public ArcPoint3d[] newArray(int size) {
                    return new ArcPoint3d[size];
                }
            };    final int x;
    final int y;
    final int z;

    public ArcPoint3d(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and other types, so equals returns false for them instead of
        // throwing.
        if (!(o instanceof ArcPoint3d)) return false;
        ArcPoint3d other = (ArcPoint3d) o;
        return x == other.x &&
                y == other.y &&
                z == other.z;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next int; for (1,2,3) the steps give 528, then
        // 16370, then 16370*31+3=507473. Overflow wraps without error.
        int hash = 17;
        hash = 31 * hash + ((Integer) x).hashCode();
        hash = 31 * hash + ((Integer) y).hashCode();
        hash = 31 * hash + ((Integer) z).hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "ArcPoint3d{" +
                "x=" + x +
                ",y=" + y +
                ",z=" + z +
                "}";
    }

    public ArcPoint3d(Parcel in) {
        // The read order must match writeToParcel: x, then y, then z.
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeInt(this.z);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
