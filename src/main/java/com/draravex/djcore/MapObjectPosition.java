/*
 * Final-field position record holding two ArcPoint3d values, a list of ArcPoint entries and a zoom
 * level. It is parcelled as both points, then the list with per-element type data, then the zoom
 * level, and read back in that order. equals and hashCode dereference every object field, so none
 * may be null.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class MapObjectPosition implements Parcelable {
    public static final Creator<MapObjectPosition> CREATOR = new Creator<MapObjectPosition>() {
        public MapObjectPosition createFromParcel(Parcel source) {
            return new MapObjectPosition(source);
        }

        public MapObjectPosition[] newArray(int size) {
            return new MapObjectPosition[size];
        }
    };
    public static final int DEFAULT_ZOOM_LEVEL = 4;
    final ArrayList<ArcPoint> entryPoints;
    final ArcPoint3d point2d;
    final ArcPoint3d point3d;
    final int zoomLevel;

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to it show up
     * in this object's equality and hash.
     */
    public MapObjectPosition(ArcPoint3d point2d, ArcPoint3d point3d, ArrayList<ArcPoint> entryPoints, int zoomLevel) {
        this.point2d = point2d;
        this.point3d = point3d;
        this.entryPoints = entryPoints;
        this.zoomLevel = zoomLevel;
    }

    public ArcPoint3d getPoint2d() {
        return this.point2d;
    }

    public ArcPoint3d getPoint3d() {
        return this.point3d;
    }

    /**
     * Hands out the stored list itself; adding or removing entries through it changes this
     * position's equals and hashCode results.
     */
    public ArrayList<ArcPoint> getEntryPoints() {
        return this.entryPoints;
    }

    public int getZoomLevel() {
        return this.zoomLevel;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MapObjectPosition)) {
            return false;
        }
        MapObjectPosition o = (MapObjectPosition) obj;
        // List equality compares elements pairwise in order, so the same entry points in another
        // order are unequal.
        if (this.point2d.equals(o.point2d) && this.point3d.equals(o.point3d) && this.entryPoints.equals(o.entryPoints) && this.zoomLevel == o.zoomLevel) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return ((((((this.point2d.hashCode() + 527) * 31) + this.point3d.hashCode()) * 31) + this.entryPoints.hashCode()) * 31) + this.zoomLevel;
    }

    public String toString() {
        return "MapObjectPosition{point2d=" + this.point2d + ",point3d=" + this.point3d + ",entryPoints=" + this.entryPoints + ",zoomLevel=" + this.zoomLevel + "}";
    }

    public MapObjectPosition(Parcel source) {
        this.point2d = new ArcPoint3d(source);
        this.point3d = new ArcPoint3d(source);
        this.entryPoints = new ArrayList<>();
        // Fills a fresh list; the class loader of this class resolves the element types that
        // writeList recorded.
        source.readList(this.entryPoints, MapObjectPosition.class.getClassLoader());
        this.zoomLevel = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        this.point2d.writeToParcel(dest, flags);
        this.point3d.writeToParcel(dest, flags);
        // writeList records each element together with its type, so every element must be a value
        // Parcel can write.
        dest.writeList(this.entryPoints);
        dest.writeInt(this.zoomLevel);
    }
}
