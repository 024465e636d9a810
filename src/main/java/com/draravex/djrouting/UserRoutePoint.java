/*
 * A route point with a UserRoutePointType, a title, a possibly null ArcPoint3d position and a list
 * of ArcPoint entry points. It can be passed through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, since a parcel carries no
 * field names.
 */
package com.draravex.djrouting;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.djcore.ArcPoint;
import com.draravex.djcore.ArcPoint3d;

import java.util.ArrayList;

public final class UserRoutePoint implements Parcelable {

    final UserRoutePointType type;
    final String title;
    final ArcPoint3d position;
    final ArrayList<ArcPoint> entryPoints;

    public UserRoutePoint(UserRoutePointType type, String title, ArcPoint3d position, ArrayList<ArcPoint> entryPoints) {
        this.type = type;
        this.title = title;
        this.position = position;
        this.entryPoints = entryPoints;
    }

    public UserRoutePointType getType() {
        return type;
    }
    public String getTitle() {
        return title;
    }
    public ArcPoint3d getPosition() {
        return position;
    }
    public ArrayList<ArcPoint> getEntryPoints() {
        return entryPoints;
    }

    @Override
    public String toString() {
        return "UserRoutePoint{type=" + type + ",title=" + title + ",position=" + position + ",entryPoints=" + entryPoints + '}';
    }

    public static final Creator<UserRoutePoint> CREATOR = new Creator<UserRoutePoint>() {
        public UserRoutePoint createFromParcel(Parcel in) {
            return new UserRoutePoint(in);
        }

        public UserRoutePoint[] newArray(int size) {
            return new UserRoutePoint[size];
        }
    };

    public UserRoutePoint(Parcel in) {
        // The type travels as its ordinal, so reordering or inserting UserRoutePointType constants
        // changes how existing parcels decode. An ordinal out of range throws
        // ArrayIndexOutOfBoundsException.
        this.type = UserRoutePointType.values()[in.readInt()];
        this.title = in.readString();
        // A leading byte tells whether a position follows: 0 means null, and any other value means
        // ArcPoint3d reads its own fields next.
        if (in.readByte() == 0) {
            this.position = null;
        } else {
             this.position = new ArcPoint3d(in);
        }
        this.entryPoints = new ArrayList<>();
        in.readList(this.entryPoints, UserRoutePoint.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here, because ordinal() is called on it.
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.title);
        if (position != null) {
            dest.writeByte((byte) 1);
            position.writeToParcel(dest, flags);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeList(entryPoints);
    }
}
