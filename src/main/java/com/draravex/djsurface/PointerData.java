/*
 * Holds one immutable pointer event: time, change, device, signal kind, position, buttons,
 * pressure range, contact shape, and scroll, pan, scale and rotation amounts. Instances compare
 * and hash by the value of every field. They travel through an Android Parcel. writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The three enum fields write and read themselves through their own
 * writeToParcel and CREATOR, so any change to the field order must be made on both sides at once.
 */
package com.draravex.djsurface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are package-private and final, so other classes in this package may read them directly
 * without the getters, and no instance changes after it is built.
 */
public final class PointerData implements Parcelable {
    final long timeStamp;
    /**
     * change, kind and signalKind are used in equals, hashCode and writeToParcel without null
     * checks, so a null value in any of them makes those methods throw NullPointerException.
     */
    final PointerChange change;
    final PointerDeviceKind kind;
    final PointerSignalKind signalKind;
    final int device;
    final double physicalX;
    final double physicalY;
    /**
     * Kept as a long, and treated as a long in equals, hashCode and the parcel, so it has 64 bits
     * of room.
     */
    final long buttons;
    /**
     * pressureMin and pressureMax are stored next to pressure as given; nothing here checks that
     * pressure lies between them.
     */
    final double pressure;
    final double pressureMin;
    final double pressureMax;
    final double distance;
    final double size;
    final double radiusMajor;
    final double radiusMinor;
    final double orientation;
    final double tilt;
    final double scrollDeltaX;
    final double scrollDeltaY;
    final double panX;
    final double panY;
    final double scale;
    final double rotation;

    /**
     * Stores every argument as passed, with no checks. Most parameters are doubles in a long
     * positional list, so swapping two of them still compiles; callers must keep this exact order.
     */
    public PointerData(
            long timeStamp,
            PointerChange change,
            PointerDeviceKind kind,
            PointerSignalKind signalKind,
            int device,
            double physicalX,
            double physicalY,
            long buttons,
            double pressure,
            double pressureMin,
            double pressureMax,
            double distance,
            double size,
            double radiusMajor,
            double radiusMinor,
            double orientation,
            double tilt,
            double scrollDeltaX,
            double scrollDeltaY,
            double panX,
            double panY,
            double scale,
            double rotation
    ) {
        this.timeStamp = timeStamp;
        this.change = change;
        this.kind = kind;
        this.signalKind = signalKind;
        this.device = device;
        this.physicalX = physicalX;
        this.physicalY = physicalY;
        this.buttons = buttons;
        this.pressure = pressure;
        this.pressureMin = pressureMin;
        this.pressureMax = pressureMax;
        this.distance = distance;
        this.size = size;
        this.radiusMajor = radiusMajor;
        this.radiusMinor = radiusMinor;
        this.orientation = orientation;
        this.tilt = tilt;
        this.scrollDeltaX = scrollDeltaX;
        this.scrollDeltaY = scrollDeltaY;
        this.panX = panX;
        this.panY = panY;
        this.scale = scale;
        this.rotation = rotation;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public PointerChange getChange() {
        return change;
    }

    public PointerDeviceKind getKind() {
        return kind;
    }

    public PointerSignalKind getSignalKind() {
        return signalKind;
    }

    public int getDevice() {
        return device;
    }

    public double getPhysicalX() {
        return physicalX;
    }

    public double getPhysicalY() {
        return physicalY;
    }

    public long getButtons() {
        return buttons;
    }

    public double getPressure() {
        return pressure;
    }

    public double getPressureMin() {
        return pressureMin;
    }

    public double getPressureMax() {
        return pressureMax;
    }

    public double getDistance() {
        return distance;
    }

    public double getSize() {
        return size;
    }

    public double getRadiusMajor() {
        return radiusMajor;
    }

    public double getRadiusMinor() {
        return radiusMinor;
    }

    public double getOrientation() {
        return orientation;
    }

    public double getTilt() {
        return tilt;
    }

    public double getScrollDeltaX() {
        return scrollDeltaX;
    }

    public double getScrollDeltaY() {
        return scrollDeltaY;
    }

    public double getPanX() {
        return panX;
    }

    public double getPanY() {
        return panY;
    }

    public double getScale() {
        return scale;
    }

    public double getRotation() {
        return rotation;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test, so equals(null) returns false rather than
        // throwing.
        if (!(other instanceof PointerData)) {
            return false;
        }
        PointerData typedOther = (PointerData)other;
        // Enum fields are compared with equals; the primitive long, int and double fields are
        // compared with ==.
        return timeStamp == typedOther.timeStamp
                && change.equals(typedOther.change)
                && kind.equals(typedOther.kind)
                && signalKind.equals(typedOther.signalKind)
                && device == typedOther.device
                && physicalX == typedOther.physicalX
                && physicalY == typedOther.physicalY
                && buttons == typedOther.buttons
                && pressure == typedOther.pressure
                && pressureMin == typedOther.pressureMin
                && pressureMax == typedOther.pressureMax
                && distance == typedOther.distance
                && size == typedOther.size
                && radiusMajor == typedOther.radiusMajor
                && radiusMinor == typedOther.radiusMinor
                && orientation == typedOther.orientation
                && tilt == typedOther.tilt
                && scrollDeltaX == typedOther.scrollDeltaX
                && scrollDeltaY == typedOther.scrollDeltaY
                && panX == typedOther.panX
                && panY == typedOther.panY
                && scale == typedOther.scale
                && rotation == typedOther.rotation
                ;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual multiply-by-31 step, starting from
        // 17; int overflow wraps silently. Each long is reduced to an int by XORing its high and
        // low 32 bits. For timeStamp 0x0000000100000005 the high half is 1 and the low half is 5,
        // so the XOR gives 0x0000000100000004, and the int cast keeps 4. Doubles are first turned
        // into their bit pattern with Double.doubleToLongBits and then folded the same way.
        int result = 17;
        result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
        result = 31 * result + change.hashCode();
        result = 31 * result + kind.hashCode();
        result = 31 * result + signalKind.hashCode();
        result = 31 * result + device;
        result = 31 * result + (int)(Double.doubleToLongBits(physicalX) ^ (Double.doubleToLongBits(physicalX) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(physicalY) ^ (Double.doubleToLongBits(physicalY) >>> 32));
        result = 31 * result + (int) (buttons ^ (buttons >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(pressure) ^ (Double.doubleToLongBits(pressure) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(pressureMin) ^ (Double.doubleToLongBits(pressureMin) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(pressureMax) ^ (Double.doubleToLongBits(pressureMax) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(distance) ^ (Double.doubleToLongBits(distance) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(size) ^ (Double.doubleToLongBits(size) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(radiusMajor) ^ (Double.doubleToLongBits(radiusMajor) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(radiusMinor) ^ (Double.doubleToLongBits(radiusMinor) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(orientation) ^ (Double.doubleToLongBits(orientation) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(tilt) ^ (Double.doubleToLongBits(tilt) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(scrollDeltaX) ^ (Double.doubleToLongBits(scrollDeltaX) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(scrollDeltaY) ^ (Double.doubleToLongBits(scrollDeltaY) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(panX) ^ (Double.doubleToLongBits(panX) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(panY) ^ (Double.doubleToLongBits(panY) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(scale) ^ (Double.doubleToLongBits(scale) >>> 32));
        result = 31 * result + (int)(Double.doubleToLongBits(rotation) ^ (Double.doubleToLongBits(rotation) >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Lists every field as name=value for logs. The enums print through their own toString,
        // which by default is the constant name.
        return "PointerData{"
                + "timeStamp=" + timeStamp
                + ",change=" + change
                + ",kind=" + kind
                + ",signalKind=" + signalKind
                + ",device=" + device
                + ",physicalX=" + physicalX
                + ",physicalY=" + physicalY
                + ",buttons=" + buttons
                + ",pressure=" + pressure
                + ",pressureMin=" + pressureMin
                + ",pressureMax=" + pressureMax
                + ",distance=" + distance
                + ",size=" + size
                + ",radiusMajor=" + radiusMajor
                + ",radiusMinor=" + radiusMinor
                + ",orientation=" + orientation
                + ",tilt=" + tilt
                + ",scrollDeltaX=" + scrollDeltaX
                + ",scrollDeltaY=" + scrollDeltaY
                + ",panX=" + panX
                + ",panY=" + panY
                + ",scale=" + scale
                + ",rotation=" + rotation
                + "}";
    }

    /**
     * Needed by the Android Parcelable contract; createFromParcel hands off to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<PointerData> CREATOR = new Parcelable.Creator<PointerData>() {
        @Override
        public PointerData createFromParcel(Parcel in) {
            return new PointerData(in);
        }

        @Override
        public PointerData[] newArray(int size) {
            return new PointerData[size];
        }
    };

    /**
     * Java evaluates constructor arguments left to right, so the reads below happen in exactly the
     * order listed. That order must match writeToParcel line for line, or values will land in the
     * wrong fields and the parcel data after them will be misread. Each enum CREATOR uses up
     * exactly one string from the parcel.
     */
    public PointerData(Parcel in) {
        this(
                in.readLong(),
                PointerChange.CREATOR.createFromParcel(in),
                PointerDeviceKind.CREATOR.createFromParcel(in),
                PointerSignalKind.CREATOR.createFromParcel(in),
                in.readInt(),
                in.readDouble(),
                in.readDouble(),
                in.readLong(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble(),
                in.readDouble()
        );
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors; all fields are primitives or enum names.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the reads in the Parcel constructor: long, three enums, int, two
        // doubles, long, then fifteen doubles.
        dest.writeLong(timeStamp);
        change.writeToParcel(dest, flags);
        kind.writeToParcel(dest, flags);
        signalKind.writeToParcel(dest, flags);
        dest.writeInt(device);
        dest.writeDouble(physicalX);
        dest.writeDouble(physicalY);
        dest.writeLong(buttons);
        dest.writeDouble(pressure);
        dest.writeDouble(pressureMin);
        dest.writeDouble(pressureMax);
        dest.writeDouble(distance);
        dest.writeDouble(size);
        dest.writeDouble(radiusMajor);
        dest.writeDouble(radiusMinor);
        dest.writeDouble(orientation);
        dest.writeDouble(tilt);
        dest.writeDouble(scrollDeltaX);
        dest.writeDouble(scrollDeltaY);
        dest.writeDouble(panX);
        dest.writeDouble(panY);
        dest.writeDouble(scale);
        dest.writeDouble(rotation);
    }
}
