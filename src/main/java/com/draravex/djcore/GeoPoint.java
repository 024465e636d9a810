/*
 * Immutable latitude, longitude and integer z triple with value equality, parcelled as two doubles
 * then an int and read back in that same order.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements Parcelable {
    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        public GeoPoint createFromParcel(Parcel source) {
            return new GeoPoint(source);
        }

        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
    /**
     * All-zero point, equal by value to any other GeoPoint built from 0.0, 0.0 and 0.
     */
    public static final GeoPoint NIL_POINT = new GeoPoint(0.0d, 0.0d, 0);
    final double latitude;
    final double longitude;
    final int z;

    public GeoPoint(double latitude, double longitude, int z) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.z = z;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getZ() {
        return this.z;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof GeoPoint)) {
            return false;
        }
        GeoPoint o = (GeoPoint) obj;
        if (this.latitude == o.latitude && this.longitude == o.longitude && this.z == o.z) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Each double is folded to an int the way Double.hashCode does, XORing the high 32 bits
        // into the low; the three parts are then chained with the 527 seed and multiplier 31.
        return ((((int) (Double.doubleToLongBits(this.latitude) ^ (Double.doubleToLongBits(this.latitude) >>> 32)) + 527) * 31 + (int) (Double.doubleToLongBits(this.longitude) ^ (Double.doubleToLongBits(this.longitude) >>> 32))) * 31) + this.z;
    }

    public String toString() {
        return "GeoPoint{latitude=" + this.latitude + ",longitude=" + this.longitude + ",z=" + this.z + "}";
    }

    /**
     * Reads in the order writeToParcel writes; GeoRect calls this directly to read its two points
     * back to back.
     */
    public GeoPoint(Parcel source) {
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
        this.z = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.z);
    }
}
