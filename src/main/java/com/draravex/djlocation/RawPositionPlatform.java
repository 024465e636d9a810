/*
 * Immutable raw position sample that the platform hands to GnssPositionService.pushRawPosition. It
 * carries the time both as a Date and as a long timestamp, latitude and longitude as doubles, a
 * float precision, and optional altitude, speed in km/h and bearing. It also holds the source and
 * fix type, six min and max floats on the Direct, Right and Up axes, and two availability flags.
 * The constructor only assigns the fields and checks nothing, and there is no equals or hashCode,
 * so samples compare by identity.
 */
package com.draravex.djlocation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public final class RawPositionPlatform {

    /**
     * The Date is kept as the same instance that was passed in, not a copy.
     */
    @NonNull
    final Date time;

    /**
     * Passed separately from time; nothing checks that the two agree.
     */
    final long timeStamp;

    final double latitude;

    final double longitude;

    final float precision;

    /**
     * Altitude, speed and bearing are boxed and nullable, with null meaning no value was supplied,
     * so readers must check for null before unboxing.
     */
    @Nullable
    final Float altitude;

    @Nullable
    final Float speedKph;

    @Nullable
    final Float bearing;

    /**
     * Tells real GNSS input apart from the emulated sources listed in SourceType.
     */
    @NonNull
    final SourceType sourceType;

    @NonNull
    final RawPositionFixType fixType;

    /**
     * Each min and max pair is stored independently; nothing checks that a min is not greater than
     * its max.
     */
    final float minAccDirect;

    final float minAccRight;

    final float minAccUp;

    final float maxAccDirect;

    final float maxAccRight;

    final float maxAccUp;

    /**
     * Both flags keep their spelling in the getters, getOrientationAvalilable and
     * getAccAvalilable.
     */
    final boolean orientationAvalilable;

    final boolean accAvalilable;

    public RawPositionPlatform(
            @NonNull Date time,
            long timeStamp,
            double latitude,
            double longitude,
            float precision,
            @Nullable Float altitude,
            @Nullable Float speedKph,
            @Nullable Float bearing,
            @NonNull SourceType sourceType,
            @NonNull RawPositionFixType fixType,
            float minAccDirect,
            float minAccRight,
            float minAccUp,
            float maxAccDirect,
            float maxAccRight,
            float maxAccUp,
            boolean orientationAvalilable,
            boolean accAvalilable
    ) {

        this.time = time;
        this.timeStamp = timeStamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.precision = precision;
        this.altitude = altitude;
        this.speedKph = speedKph;
        this.bearing = bearing;
        this.sourceType = sourceType;
        this.fixType = fixType;
        this.minAccDirect = minAccDirect;
        this.minAccRight = minAccRight;
        this.minAccUp = minAccUp;
        this.maxAccDirect = maxAccDirect;
        this.maxAccRight = maxAccRight;
        this.maxAccUp = maxAccUp;
        this.orientationAvalilable = orientationAvalilable;
        this.accAvalilable = accAvalilable;
    }

    @NonNull
    public Date getTime() {
        return this.time;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public float getPrecision() {
        return this.precision;
    }

    @Nullable
    public Float getAltitude() {
        return this.altitude;
    }

    @Nullable
    public Float getSpeedKph() {
        return this.speedKph;
    }

    @Nullable
    public Float getBearing() {
        return this.bearing;
    }

    @NonNull
    public SourceType getSourceType() {
        return this.sourceType;
    }

    @NonNull
    public RawPositionFixType getFixType() {
        return this.fixType;
    }

    public float getMinAccDirect() {
        return this.minAccDirect;
    }

    public float getMinAccRight() {
        return this.minAccRight;
    }

    public float getMinAccUp() {
        return this.minAccUp;
    }

    public float getMaxAccDirect() {
        return this.maxAccDirect;
    }

    public float getMaxAccRight() {
        return this.maxAccRight;
    }

    public float getMaxAccUp() {
        return this.maxAccUp;
    }

    public boolean getOrientationAvalilable() {
        return this.orientationAvalilable;
    }

    public boolean getAccAvalilable() {
        return this.accAvalilable;
    }

    @Override
    public String toString() {
        // The optional values print as null when absent, and the Date prints through its own
        // toString.
        return "RawPositionPlatform{" +
                "time=" + this.time + "," +
                "timeStamp=" + this.timeStamp + "," +
                "latitude=" + this.latitude + "," +
                "longitude=" + this.longitude + "," +
                "precision=" + this.precision + "," +
                "altitude=" + this.altitude + "," +
                "speedKph=" + this.speedKph + "," +
                "bearing=" + this.bearing + "," +
                "sourceType=" + this.sourceType + "," +
                "fixType=" + this.fixType + "," +
                "minAccDirect=" + this.minAccDirect + "," +
                "minAccRight=" + this.minAccRight + "," +
                "minAccUp=" + this.minAccUp + "," +
                "maxAccDirect=" + this.maxAccDirect + "," +
                "maxAccRight=" + this.maxAccRight + "," +
                "maxAccUp=" + this.maxAccUp + "," +
                "orientationAvalilable=" + this.orientationAvalilable + "," +
                "accAvalilable=" + this.accAvalilable +
                "}";
    }
}
