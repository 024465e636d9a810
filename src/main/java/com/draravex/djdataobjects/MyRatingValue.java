/*
 * Immutable rating value paired with a last-access Date, with value equality and Parcel support.
 * The Date is written to a Parcel as its millisecond time after the float, and read back in that
 * order into a new Date.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class MyRatingValue implements Parcelable {

    final float myValue;
    /**
     * Must be non-null, because equals, hashCode and writeToParcel all call methods on it
     * directly.
     */
    final Date lastAccessTime;


    public
    MyRatingValue(
            float myValue,
            Date lastAccessTime
    ) {
        this.myValue = myValue;
        this.lastAccessTime = lastAccessTime;
    }

    public float getMyValue() {
        return myValue;
    }

    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MyRatingValue)) {
            return false;
        }
        MyRatingValue it = (MyRatingValue) other;
        return myValue == it.myValue && lastAccessTime.equals(it.lastAccessTime);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // floatToIntBits converts the float to its int bit pattern so it can be mixed into the int
        // hash.
        result = 31 * result + Float.floatToIntBits(myValue);
        result = 31 * result + lastAccessTime.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MyRatingValue{"
                 + "myValue=" + myValue
                 + ",lastAccessTime=" + lastAccessTime
                 + "}";
    }

    // Parcelling part
    public MyRatingValue(Parcel source) {
        this.myValue = source.readFloat();
        // Rebuilds the Date from the long millisecond value, so the read object holds its own Date
        // instance.
        this.lastAccessTime = new Date(source.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.myValue);
        // Only the millisecond time is stored, so the Parcel carries one float and then one long.
        dest.writeLong(this.lastAccessTime.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyRatingValue> CREATOR = new Parcelable.Creator<MyRatingValue>() {
        @Override
        public MyRatingValue createFromParcel(Parcel source) {
            return new MyRatingValue(source);
        }

        @Override
        public MyRatingValue[] newArray(int size) {
            return new MyRatingValue[size];
        }
    };
}
