/*
 * Final-field value holding a distance as a number in some unit and in meters, plus formatted text
 * pieces, and carries it across Android parcels. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, with a presence byte ahead of the one nullable field.
 * equals, hashCode and toString all cover the same five fields.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

public final class DistanceValue implements Parcelable {
    /**
     * Shared zero-valued instance with no additional distance and empty print text pieces.
     */
    public static final DistanceValue EMPTY = new DistanceValue(0.0f, 0.0f, null, DistanceUnit.PARROT, new StringizedUnits("", ""));
    /**
     * May be null; it is the only field that equals, hashCode and the parcel format treat as
     * optional, since the others are dereferenced directly.
     */
    final StringizedUnits additionalDistance;
    final float distanceInMeters;
    final StringizedUnits printValue;
    final DistanceUnit unit;
    final float value;

    public DistanceValue(float value, float distanceInMeters, StringizedUnits additionalDistance, DistanceUnit unit, StringizedUnits printValue) {
        this.value = value;
        this.distanceInMeters = distanceInMeters;
        this.additionalDistance = additionalDistance;
        this.unit = unit;
        this.printValue = printValue;
    }

    public float getValue() {
        return this.value;
    }

    public float getDistanceInMeters() {
        return this.distanceInMeters;
    }

    public StringizedUnits getAdditionalDistance() {
        return this.additionalDistance;
    }

    public DistanceUnit getUnit() {
        return this.unit;
    }

    public StringizedUnits getPrintValue() {
        return this.printValue;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof DistanceValue)) {
            return false;
        }
        DistanceValue o = (DistanceValue) obj;
        if (this.value == o.value && this.distanceInMeters == o.distanceInMeters) {
            // Passes only when both sides are null, or this side is non-null and equal to the
            // other; a null here against a non-null there returns false.
            if ((this.additionalDistance != null || o.additionalDistance != null) && (this.additionalDistance == null || !this.additionalDistance.equals(o.additionalDistance))) {
                return false;
            }
            if (this.unit.equals(o.unit) && this.printValue.equals(o.printValue)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // 527 is 17 * 31, the usual seed; with value and distanceInMeters both 0.0f the float bits
        // are 0, giving (527 * 31 + 0) * 31 = 506447 before the remaining fields are mixed in.
        int hash = (((Float.floatToIntBits(this.value) + 527) * 31) + Float.floatToIntBits(this.distanceInMeters)) * 31;
        StringizedUnits store0 = this.additionalDistance;
        // A null additionalDistance adds nothing, so it hashes as if its hash were 0.
        if (store0 != null) {
            hash = hash + store0.hashCode();
        }
        return (((hash * 31) + this.unit.hashCode()) * 31) + this.printValue.hashCode();
    }

    public String toString() {
        return "DistanceValue{" + "value=" + this.value + ",distanceInMeters=" + this.distanceInMeters + ",additionalDistance=" + this.additionalDistance + ",unit=" + this.unit + ",printValue=" + this.printValue + "}";
    }

    public DistanceValue(Parcel source) {
        this.value = source.readFloat();
        this.distanceInMeters = source.readFloat();
        // A zero byte means writeToParcel saw a null additionalDistance; any other byte means its
        // fields follow in the parcel.
        if (source.readByte() == 0) {
            this.additionalDistance = null;
        } else {
            this.additionalDistance = new StringizedUnits(source);
        }
        // unit and printValue are read without a presence byte, so both must have been non-null
        // when written.
        this.unit = DistanceUnit.CREATOR.createFromParcel(source);
        this.printValue = new StringizedUnits(source);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.value);
        dest.writeFloat(this.distanceInMeters);
        if (this.additionalDistance != null) {
            dest.writeByte((byte) 1);
            this.additionalDistance.writeToParcel(dest, flags);
        } else {
            dest.writeByte((byte) 0);
        }
        this.unit.writeToParcel(dest, flags);
        this.printValue.writeToParcel(dest, flags);
    }

    public static final Creator<DistanceValue> CREATOR = new Creator<DistanceValue>() {
        public DistanceValue createFromParcel(Parcel source) {
            return new DistanceValue(source);
        }

        public DistanceValue[] newArray(int size) {
            return new DistanceValue[size];
        }
    };
}
