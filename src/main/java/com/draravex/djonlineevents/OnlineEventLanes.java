/*
 * Marks the left, middle and right lanes with three booleans, and provides shared constants for no
 * lane and for each single lane. It travels through an Android Parcel as three bytes. A
 * combination such as left plus right needs the public constructor.
 */
package com.draravex.djonlineevents;

import android.os.Parcel;
import android.os.Parcelable;

public final class OnlineEventLanes implements Parcelable
{
    /**
     * The constants are ordinary instances and no equals is defined, so new OnlineEventLanes(true,
     * false, false) is not equal to LEFT; compare them through the getters.
     */
    public static final OnlineEventLanes NONE = new OnlineEventLanes(false, false, false);
    public static final OnlineEventLanes LEFT = new OnlineEventLanes(true, false, false);
    public static final OnlineEventLanes MIDDLE = new OnlineEventLanes(false, true, false);
    public static final OnlineEventLanes RIGHT = new OnlineEventLanes(false, false, true);

    final boolean left;
    final boolean middle;
    final boolean right;

    public OnlineEventLanes
    (
            boolean left,
            boolean middle,
            boolean right
    )
    {
        this.left = left;
        this.middle = middle;
        this.right = right;
    }

    public boolean getLeft()
    {
        return this.left;
    }

    public boolean getMiddle()
    {
        return this.middle;
    }

    public boolean getRight()
    {
        return this.right;
    }

    public static final Creator<OnlineEventLanes> CREATOR = new Creator<OnlineEventLanes>()
    {
        public OnlineEventLanes createFromParcel(Parcel parcel)
        {
            return new OnlineEventLanes(parcel);
        }

        public OnlineEventLanes[] newArray(int size)
        {
            return new OnlineEventLanes[size];
        }
    };

    @Override
    public String toString()
    {
        return "OnlineEventLanes{"+
                "left="+this.left+","+
                "middle="+this.middle+","+
                "right="+this.right+
        "}";
    }

    public OnlineEventLanes(Parcel parcel)
    {
        // Any nonzero byte reads as true. The read order (left, middle, right) must match the
        // order writeToParcel uses.
        this.left = parcel.readByte() != 0;
        this.middle = parcel.readByte() != 0;
        this.right = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Writes only 0 or 1; for example, LEFT writes the bytes 1, 0, 0.
        parcel.writeByte((byte)(this.left ? 1 : 0));
        parcel.writeByte((byte)(this.middle ? 1 : 0));
        parcel.writeByte((byte)(this.right ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
