/*
 * Immutable rectangle given by a north-west and a south-east GeoPoint, parcelled as the two points
 * one after the other with no type marker between them. equals, hashCode, toString and
 * writeToParcel all dereference both points, so neither may be null.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoRect implements Parcelable {
    public static final Creator<GeoRect> CREATOR = new Creator<GeoRect>() {
        public GeoRect createFromParcel(Parcel source) {
            return new GeoRect(source);
        }

        public GeoRect[] newArray(int size) {
            return new GeoRect[size];
        }
    };
    /**
     * The constructor stores what it is given and does not check that this point lies north and
     * west of southEastPoint.
     */
    final GeoPoint northWestPoint;
    final GeoPoint southEastPoint;

    public GeoRect(GeoPoint northWestPoint, GeoPoint southEastPoint) {
        this.northWestPoint = northWestPoint;
        this.southEastPoint = southEastPoint;
    }

    public GeoPoint getNorthWestPoint() {
        return this.northWestPoint;
    }

    public GeoPoint getSouthEastPoint() {
        return this.southEastPoint;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof GeoRect)) {
            return false;
        }
        GeoRect o = (GeoRect) obj;
        if (!this.northWestPoint.equals(o.northWestPoint) || !this.southEastPoint.equals(o.southEastPoint)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is (northWest + 527) * 31 + southEast, so swapping the two points usually changes
        // the hash.
        return ((this.northWestPoint.hashCode() + 527) * 31) + this.southEastPoint.hashCode();
    }

    public String toString() {
        return "GeoRect{northWestPoint=" + this.northWestPoint + ",southEastPoint=" + this.southEastPoint + "}";
    }

    /**
     * Calls the GeoPoint parcel constructor twice, consuming the two fixed-size point records in
     * the same order writeToParcel wrote them.
     */
    public GeoRect(Parcel source) {
        this.northWestPoint = new GeoPoint(source);
        this.southEastPoint = new GeoPoint(source);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        this.northWestPoint.writeToParcel(dest, flags);
        this.southEastPoint.writeToParcel(dest, flags);
    }
}
