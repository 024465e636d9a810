/*
 * Immutable pair of ints with value equality and Parcelable support. writeToParcel writes x and
 * then y as ints. The Parcel constructor reads them back in that same order, so reordering one
 * side without the other swaps the values.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArcPoint implements Parcelable {

    /**
     * Delegates to the Parcel constructor, so reading follows the same x-then-y order used by
     * writeToParcel.
     */
    public static final Parcelable.Creator<ArcPoint> CREATOR =
            new Parcelable.Creator<ArcPoint>() {
                @Override
                public ArcPoint createFromParcel(Parcel in) {
                    return new ArcPoint(in);
                }

                @Override
                public ArcPoint[] newArray(int size) {
                    return new ArcPoint[size];
                }
            };    final int x;
    final int y;

    public ArcPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof ArcPoint)) return false;
        ArcPoint other = (ArcPoint) o;
        return x == other.x &&
                y == other.y;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so for x=1 and y=2 the steps are 17*31+1=528, then
        // 528*31+2=16370; int overflow wraps silently for large values.
        int hash = 17;
        hash = 31 * hash + ((Integer) x).hashCode();
        hash = 31 * hash + ((Integer) y).hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "ArcPoint{" +
                "x=" + x +
                ",y=" + y +
                "}";
    }

    public ArcPoint(Parcel in) {
        // Must read in the order writeToParcel wrote: x first, then y.
        this.x = in.readInt();
        this.y = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.x);
        out.writeInt(this.y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
