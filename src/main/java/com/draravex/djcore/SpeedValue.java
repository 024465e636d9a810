/*
 * Pairs an integer speed with its value and unit strings, and is parceled by writing the int
 * followed by the StringizedUnits fields in place. Equality and hashing cover both fields, and
 * EMPTY is zero with two empty strings.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Speed value pair - integral numeric value and corresponding stringized units (e.g. "KMH").
 */
public final class SpeedValue implements Parcelable {
    /**
     * Empty speed.
     */
    public static final SpeedValue EMPTY = new SpeedValue(0, new StringizedUnits("", ""));

    /**
     * Integral speed value.
     */
    /*package*/ final int value;

    /**
     * Stringized speed units.
     */
    /*package*/ final StringizedUnits printValue;

    public SpeedValue(/*in*/ int value,
                      /*in*/ StringizedUnits printValue) {
        this.value = value;
        this.printValue = printValue;
    }

    /**
     * Integral speed value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Stringized speed units.
     */
    public StringizedUnits getPrintValue() {
        return printValue;
    }

    @Override
        public boolean equals(Object other) {
        if (!(other instanceof SpeedValue)) {
            return false;
        }
        SpeedValue o = (SpeedValue) other;
        // printValue is dereferenced directly, so both objects must hold a non-null
        // StringizedUnits.
        return this.value == o.value
                && this.printValue.equals(o.printValue);
    }

    @Override
        public int hashCode() {
        int hash = 17;
        // For example value 5 gives 17*31+5 = 532 here, then 532*31 = 16492 plus the units hash on
        // the next line.
        hash = hash * 31 + this.value;
        hash = hash * 31 + this.printValue.hashCode();
        return hash;
    }

    @Override
        public String toString() {
        return "SpeedValue{" +
                "value=" + value +
                "," + "printValue=" + printValue +
                "}";
    }

    public static final Parcelable.Creator<SpeedValue> CREATOR
            = new Parcelable.Creator<SpeedValue>() {
        public SpeedValue createFromParcel(Parcel in) {
            return new SpeedValue(in);
        }

        public SpeedValue[] newArray(int size) {
            return new SpeedValue[size];
        }
    };

    public SpeedValue(Parcel in) {
        this.value = in.readInt();
        // Reads the units through the StringizedUnits parcel constructor, matching writeToParcel,
        // which writes them without a type tag; the int must be read first.
        this.printValue = new StringizedUnits(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(value);
        // Delegates so the two unit strings follow the int directly, in the order the Parcel
        // constructor expects.
        printValue.writeToParcel(out, flags);
    }
}
