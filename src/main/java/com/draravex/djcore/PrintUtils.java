package com.draravex.djcore;

import com.sydeto.SignalConnection;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Object holding many utility string convertation utilities.
 */
public final class PrintUtils {
    /**
     * Set once by finalize. Every instance method checks it, so a call after release throws
     * instead of passing a freed handle to native code.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    /**
     * Wraps a handle owned by the native side. Zero is rejected here, so every later native call
     * receives a non-zero handle.
     */
    public PrintUtils(long nativeRef) {
        if (nativeRef == 0L) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    /**
     * getAndSet turns the check and the flag flip into one atomic step, so nativeDestroy runs at
     * most once even if finalize is entered again. super.finalize runs whether or not the release
     * happened.
     */
    @Override
    protected void finalize() throws Throwable {
        // Release the native peer only once
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    /**
     * Static way to get an instance bound to the given Application.
     */
    public static native PrintUtils resolve(Application service);

    /**
     * Listeners get no arguments. After a notification, read the new value through
     * getPositionFormat or getElevationUnits.
     */
    public interface PositionFormatChangedListener
    {
        void onPositionFormatChanged();
    }
    public interface ElevationUnitsChangedListener
    {
        void onElevationUnitsChanged();
    }

    /**
     * Static methods take no handle and skip the destroyed check, so they work without any
     * instance and regardless of any instance's state.
     */
    public static native GeoPoint geoPointFromString(/*in*/ String input);

    public static native String toPrintString(/*in*/ DistanceUnit obj);

    public static native StringizedUnits printDistance2(/*in*/ float distance);

    public static native String printLine(/*in*/ DistanceValue obj);

    public static native String printDateTime(/*in*/ Date date);

    public static native String printTime(/*in*/ Date date);

    public static native String printDuration(/*in*/ long duration,
                                              /*in*/ boolean shortFormat);

    public static native StringizedUnits printTemperature(/*in*/ float temperature);

    public static native String printDurationShort(/*in*/ long duration);

    /**
     * Unlike printArcPoint and printGeoPoint, the format is an argument here, so no instance is
     * needed.
     */
    public static native String printArcPoint2(/*in*/ ArcPoint p,
                                               /*in*/ PositionFormat format);

    public static native String printGeoPoint2(/*in*/ GeoPoint p,
                                               /*in*/ PositionFormat format);

    public static native String printSizeLine(/*in*/ long size);

    public static native StringizedUnits printSize(/*in*/ long size);

    public static native String printDirection(/*in*/ float degrees);

    public static native StringizedUnits printMinutes(/*in*/ int minutes);

    public static native StringizedUnits printScaleName(/*in*/ int target_scale);

    public static native StringizedUnits printSpeed2(/*in*/ float mps);

    /**
     * Convert distance into a single string.
     *
     * @param value distance value
     */
    public String printDistanceLine(/*in*/ float value) {
        // The guard must come before the native call. Once finalize has released the peer,
        // nativeRef no longer refers to a live object. Every instance method below repeats this
        // check.
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // Returns one combined string; printDistance returns the value and units separately.
        return native_printDistanceLine(nativeRef, value);
    }

    /**
     * Convert elevation into a single string.
     *
     * @param value elevation value
     */
    public String printElevationLine(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printElevationLine(nativeRef, value);
    }

    /**
     * Convert elevation into value and units.
     *
     * @param value elevation value
     * @return string pair of value and units
     */
    public StringizedUnits printElevation(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printElevation(nativeRef, value);
    }

    /**
     * Convert depth into value and units.
     *
     * @param value depth value
     * @return string pair of value and units
     */
    public StringizedUnits printDepth(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printDepth(nativeRef, value);
    }

    /**
     * Convert distance the most proper representation
     *
     * @param value distance value
     * @return string pair of value and units
     */
    public StringizedUnits printDistance(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printDistance(nativeRef, value);
    }

    /**
     * Convert distance between geo points into the most proper representation
     *
     * @param point0 first point
     * @param point1 second point
     * @return string pair of value and units
     */
    public StringizedUnits printDistancePoints(/*in*/ ArcPoint point0,
                                               /*in*/ ArcPoint point1) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // Both points go to native code unchanged; the distance between them is computed there,
        // not in Java.
        return native_printDistancePoints(nativeRef, point0, point1);
    }

    /**
     * Convert speed into string
     *
     * @param value speed value
     */
    public SpeedValue printSpeed(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // Returns a SpeedValue, whose numeric part is an int, not a StringizedUnits like
        // printVSpeed.
        return native_printSpeed(nativeRef, value);
    }

    /**
     * Convert vertical speed into string
     *
     * @param value vertical speed value
     */
    public StringizedUnits printVSpeed(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printVSpeed(nativeRef, value);
    }

    /**
     * Convert int into string
     *
     * @param value to convert
     */
    public String printInt(/*in*/ int value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printInt(nativeRef, value);
    }

    /**
     * Convert float into string
     *
     * @param value to convert
     */
    public String printReal(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printReal(nativeRef, value);
    }

    /**
     * Convert date into string
     */
    public String printDate(/*in*/ Date date,
                            /*in*/ boolean showTime) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // showTime is passed straight through; this method does no date formatting in Java.
        return native_printDate(nativeRef, date, showTime);
    }

    /**
     * Convert country code into country name string
     *
     * @param iso Country Code
     * @return Print string of country
     */
    public String printCountry(/*in*/ String iso) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printCountry(nativeRef, iso);
    }

    /**
     * Distance representation as value+units each formatted separately
     *
     * @param value distance value
     */
    public DistanceValue printDistanceShort(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printDistanceShort(nativeRef, value);
    }

    public DistanceValue printDistanceShortEx(/*in*/ float value,
                                              /*in*/ boolean showUnits) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // The same as printDistanceShort except that the showUnits flag is passed to native code.
        return native_printDistanceShortEx(nativeRef, value, showUnits);
    }

    public DistanceValue printDistanceShortAdd(/*in*/ float dist,
                                               /*in*/ float limit) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printDistanceShortAdd(nativeRef, dist, limit);
    }

    /**
     * Distance to maneuver representation optimized for maneuver distance.
     *
     * @param value distance value
     */
    public DistanceValue printManeuverDist(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printManeuverDist(nativeRef, value);
    }

    public DistanceValue printManeuverDistEx(/*in*/ float value,
                                             /*in*/ boolean showUnits) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // The same as printManeuverDist except that the showUnits flag is passed to native code.
        return native_printManeuverDistEx(nativeRef, value, showUnits);
    }

    /**
     * Get draravex map api url
     *
     * @return url str
     */
    public String printMapsDraravexURL(/*in*/ ArcPoint arc,
                                      /*in*/ String keyword) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printMapsDraravexURL(nativeRef, arc, keyword);
    }

    /**
     * Distance with precision
     */
    public DistanceValue printPrecision(/*in*/ float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printPrecision(nativeRef, value);
    }

    /**
     * Get current point position printing format.
     */
    public PositionFormat getPositionFormat() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getPositionFormat(nativeRef);
    }

    /**
     * Set position printing format.
     */
    public void setPositionFormat(/*in*/ PositionFormat format) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // This is the setter paired with onPositionFormatChanged; registered callbacks are held on
        // the native side.
        native_setPositionFormat(nativeRef, format);
    }

    /**
     * Add position format changed signal listener
     */
    public SignalConnection onPositionFormatChanged(/*in*/ PositionFormatChangedListener callback) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // The callback is handed to native code. The returned SignalConnection is the only handle
        // to this subscription that this class gives back.
        return native_onPositionFormatChanged(nativeRef, callback);
    }

    /**
     * Get current elevation units.
     */
    public ElevationUnits getElevationUnits() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getElevationUnits(nativeRef);
    }

    /**
     * Set elevation units.
     */
    public void setElevationUnits(/*in*/ ElevationUnits units) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // This is the setter paired with onElevationUnitsChanged; registered callbacks are held on
        // the native side.
        native_setElevationUnits(nativeRef, units);
    }

    /**
     * Add elevation units changed signal listener
     */
    public SignalConnection onElevationUnitsChanged(/*in*/ ElevationUnitsChangedListener callback) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // The returned SignalConnection is the only handle to this subscription that this class
        // gives back.
        return native_onElevationUnitsChanged(nativeRef, callback);
    }

    /**
     * Get current language specific decimal delimiter.
     */
    public DecimalDelimiter getDecimalDelimiter() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getDecimalDelimiter(nativeRef);
    }

    /**
     * Get current language specific fractional delimiter.
     */
    public FractionalDelimiter getFractionalDelimiter() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getFractionalDelimiter(nativeRef);
    }

    /**
     * Printing point
     */
    public String printArcPoint(/*in*/ ArcPoint whereat) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printArcPoint(nativeRef, whereat);
    }

    /**
     * Get point position string
     *
     * @param point geopoint
     * @return position string
     */
    public String printGeoPoint(/*in*/ GeoPoint point) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printGeoPoint(nativeRef, point);
    }

    /**
     * Get point latitude
     *
     * @param point point
     * @return latitude string
     */
    public String printLatitude(/*in*/ ArcPoint point) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printLatitude(nativeRef, point);
    }

    /**
     * Get point longitude
     *
     * @param point point
     * @return longitude string
     */
    public String printLongitude(/*in*/ ArcPoint point) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_printLongitude(nativeRef, point);
    }

    /**
     * Private and called only from finalize, behind the once-only flag.
     */
    private native void nativeDestroy(long nativeRef);

    /**
     * Every native_ method takes the handle as an argument, so the Java side decides which peer is
     * used and can check destroyed first.
     */
    private native DecimalDelimiter native_getDecimalDelimiter(long nativeRef);

    private native ElevationUnits native_getElevationUnits(long nativeRef);

    private native FractionalDelimiter native_getFractionalDelimiter(long nativeRef);

    private native PositionFormat native_getPositionFormat(long nativeRef);

    private native SignalConnection native_onElevationUnitsChanged(long nativeRef, ElevationUnitsChangedListener callback);

    private native SignalConnection native_onPositionFormatChanged(long nativeRef, PositionFormatChangedListener callback);

    private native String native_printArcPoint(long nativeRef, ArcPoint whereat);

    private native String native_printCountry(long nativeRef, String iso);

    private native String native_printDate(long nativeRef, Date date, boolean showTime);

    private native StringizedUnits native_printDepth(long nativeRef, float value);

    private native StringizedUnits native_printDistance(long nativeRef, float value);

    private native String native_printDistanceLine(long nativeRef, float value);

    private native StringizedUnits native_printDistancePoints(long nativeRef, ArcPoint point0, ArcPoint point1);

    private native DistanceValue native_printDistanceShort(long nativeRef, float value);

    private native DistanceValue native_printDistanceShortAdd(long nativeRef, float dist, float limit);

    private native DistanceValue native_printDistanceShortEx(long nativeRef, float value, boolean showUnits);

    private native StringizedUnits native_printElevation(long nativeRef, float value);

    private native String native_printElevationLine(long nativeRef, float value);

    private native String native_printGeoPoint(long nativeRef, GeoPoint point);

    private native String native_printInt(long nativeRef, int value);

    private native String native_printLatitude(long nativeRef, ArcPoint point);

    private native String native_printLongitude(long nativeRef, ArcPoint point);

    private native DistanceValue native_printManeuverDist(long nativeRef, float value);

    private native DistanceValue native_printManeuverDistEx(long nativeRef, float value, boolean showUnits);

    private native String native_printMapsDraravexURL(long nativeRef, ArcPoint arc, String keyword);

    private native DistanceValue native_printPrecision(long nativeRef, float value);

    private native String native_printReal(long nativeRef, float value);

    private native SpeedValue native_printSpeed(long nativeRef, float value);

    private native StringizedUnits native_printVSpeed(long nativeRef, float value);

    private native void native_setElevationUnits(long nativeRef, ElevationUnits units);

    private native void native_setPositionFormat(long nativeRef, PositionFormat format);
}
