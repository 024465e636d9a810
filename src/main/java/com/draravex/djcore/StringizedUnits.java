/*
 * Holds a value string and a units string as an immutable pair that Android parcels can carry.
 * Equality and hashing use both strings, and EMPTY holds two empty strings. SpeedValue writes and
 * reads this type inline through writeToParcel and the Parcel constructor, so its parcel layout is
 * part of SpeedValue's too.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic object holding stringized units (e.g. value="10.0" and units="km").
 */
public final class StringizedUnits implements Parcelable {
    /**
     * Empty stringied units.
     */
    public static final StringizedUnits EMPTY = new StringizedUnits("", "");

    /**
     * Stringized numeric value.
     */
    /*package*/ final String value;

    /**
     * Stringized units.
     */
    /*package*/ final String units;

    public StringizedUnits(/*in*/ String value,
                           /*in*/ String units) {
        this.value = value;
        this.units = units;
    }

    /**
     * Stringized numeric value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Stringized units.
     */
    public String getUnits() {
        return units;
    }

    @Override
        public boolean equals(Object other) {
        if (!(other instanceof StringizedUnits)) {
            return false;
        }
        StringizedUnits o = (StringizedUnits) other;
        // Both strings are dereferenced directly, so neither may be null on this object.
        return this.value.equals(o.value)
                && this.units.equals(o.units);
    }

    @Override
        public int hashCode() {
        int hash = 17;
        // The result is (17*31 + hash of value)*31 + hash of units, so swapping value and units
        // usually changes the hash.
        hash = hash * 31 + this.value.hashCode();
        hash = hash * 31 + this.units.hashCode();
        return hash;
    }

    @Override
        public String toString() {
        return "StringizedUnits{" +
                "value=" + value +
                "," + "units=" + units +
                "}";
    }

    public static final Parcelable.Creator<StringizedUnits> CREATOR
            = new Parcelable.Creator<StringizedUnits>() {
        public StringizedUnits createFromParcel(Parcel in) {
            return new StringizedUnits(in);
        }

        public StringizedUnits[] newArray(int size) {
            return new StringizedUnits[size];
        }
    };

    public StringizedUnits(Parcel in) {
        // Reads value before units, the order writeToParcel writes them; swapping either side
        // would exchange the two fields.
        this.value = in.readString();
        this.units = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
        out.writeString(units);
    }
}
