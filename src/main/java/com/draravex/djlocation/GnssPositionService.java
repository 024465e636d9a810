/*
 * Java handle to a native GNSS position service, obtained through resolve and freed in finalize.
 * Platform input flows in through pushRawPosition, pushGnssState and pushGnssSatellites. Current
 * state is read back through gnssPositionModel, gnssSatellites and gnssSourceState. Five on…
 * methods register listeners for native signals and each returns a SignalConnection, and further
 * calls play and stop recorded GPS logs and toggle simulation time shift. Every public instance
 * method checks the destroyed flag first and throws IllegalStateException once finalize has set
 * it.
 */
package com.draravex.djlocation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GnssPositionService {

    /**
     * Address of the native object, passed as the first argument to every native call; it is never
     * zero, because the constructor rejects zero.
     */
    @SuppressWarnings("unused")
    private final long nativeRef;

    /**
     * Set only by finalize; every public instance method checks it before touching nativeRef.
     */
    @NonNull
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public GnssPositionService(long nativeRef) {

        if (nativeRef == 0)
            throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet flips the flag and reports its old value in one step, so nativeDestroy runs at
        // most once for this object.
        if (!destroyed.getAndSet(true))
            nativeDestroy(nativeRef);
        super.finalize();
    }

    /**
     * The listener callbacks take no arguments, so a listener reads the new value through the
     * matching getter, for example gnssSatellites after a satellites change.
     */
    @FunctionalInterface
    public interface GnssSatellitesChangedListener {

        void onGnssSatellitesChanged();
    }

    /**
     * Native code registers the listener and returns the SignalConnection that represents this
     * subscription.
     */
    @NonNull
    public SignalConnection onGnssSatellitesChanged(@NonNull GnssSatellitesChangedListener l) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onGnssSatellitesChanged(nativeRef, l);
    }

    @FunctionalInterface
    public interface GnssPositionModelChangedListener {

        void onGnssPositionModelChanged();
    }

    @NonNull
    public SignalConnection onGnssPositionModelChanged(@NonNull GnssPositionModelChangedListener l) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onGnssPositionModelChanged(nativeRef, l);
    }

    @FunctionalInterface
    public interface RequestLocationPermissionsEmitedListener {

        void onRequestLocationPermissionsEmited();
    }

    @NonNull
    public SignalConnection onRequestLocationPermissionsEmited(@NonNull RequestLocationPermissionsEmitedListener l) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onRequestLocationPermissionsEmited(nativeRef, l);
    }

    @FunctionalInterface
    public interface RequestEnableLocationEmitedListener {

        void onRequestEnableLocationEmited();
    }

    @NonNull
    public SignalConnection onRequestEnableLocationEmited(@NonNull RequestEnableLocationEmitedListener l) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onRequestEnableLocationEmited(nativeRef, l);
    }

    @FunctionalInterface
    public interface SimulationTimeShiftEnabledChangedListener {

        void onSimulationTimeShiftEnabledChanged();
    }

    @NonNull
    public SignalConnection onSimulationTimeShiftEnabledChanged(@NonNull SimulationTimeShiftEnabledChangedListener l) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onSimulationTimeShiftEnabledChanged(nativeRef, l);
    }

    /**
     * Hands a platform position sample to native code; it returns nothing, and any effect is seen
     * later through gnssPositionModel and the change signals.
     */
    public void pushRawPosition(@NonNull RawPositionPlatform position) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_pushRawPosition(nativeRef, position);
    }

    public void pushGnssState(@NonNull GnssSourceState state) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_pushGnssState(nativeRef, state);
    }

    /**
     * The list is passed to native code as is; the Java side does not copy or check it.
     */
    public void pushGnssSatellites(@NonNull ArrayList<GnssSatellite> gnssSatellites) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_pushGnssSatellites(nativeRef, gnssSatellites);
    }

    /**
     * Returns a list of recorded GPS log files, built by native code on each call.
     */
    @NonNull
    public ArrayList<GpsLogFile> getGpsLogs() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_getGpsLogs(nativeRef);
    }

    /**
     * Starts playback of the named log, read as the given source type; the boolean returned comes
     * straight from native code.
     */
    public boolean playGpsLog(
            @NonNull String fileName,
            @NonNull GpsSourceType gpsSourceType
    ) {

        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_playGpsLog(nativeRef, fileName, gpsSourceType);
    }

    public void stopGpsLog() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_stopGpsLog(nativeRef);
    }

    /**
     * Shutdown does not set the destroyed flag, so after it returns the other methods still pass
     * the check and reach native code.
     */
    public void shutdown() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_shutdown(nativeRef);
    }

    /**
     * Each getter asks native code for a fresh value instead of reading a field cached on the Java
     * side.
     */
    @NonNull
    public ArrayList<GnssSatellite> gnssSatellites() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_gnssSatellites(nativeRef);
    }

    @NonNull
    public GnssPositionModel gnssPositionModel() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_gnssPositionModel(nativeRef);
    }

    @NonNull
    public GnssSourceState gnssSourceState() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_gnssSourceState(nativeRef);
    }

    /**
     * Only asks native code; the outcome reaches callers through the
     * RequestLocationPermissionsEmited signal and later source state changes.
     */
    public void requestLocationPermissions() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_requestLocationPermissions(nativeRef);
    }

    public void requestEnableLocation() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_requestEnableLocation(nativeRef);
    }

    /**
     * Sets the flag on the native side; the SimulationTimeShiftEnabledChanged listeners hear of
     * the change and can read it back through isSimulationTimeShiftEnabled.
     */
    public void setSimulationTimeShiftEnabled(boolean enabled) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_setSimulationTimeShiftEnabled(nativeRef, enabled);
    }

    public boolean isSimulationTimeShiftEnabled() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_isSimulationTimeShiftEnabled(nativeRef);
    }

    private native void nativeDestroy(long nativeRef);

    @NonNull
    private native ArrayList<GpsLogFile> native_getGpsLogs(long k);

    @NonNull
    private native GnssPositionModel native_gnssPositionModel(long k);

    @NonNull
    private native ArrayList<GnssSatellite> native_gnssSatellites(long k);

    @NonNull
    private native GnssSourceState native_gnssSourceState(long k);

    private native boolean native_isSimulationTimeShiftEnabled(long k);

    @NonNull
    private native SignalConnection native_onGnssPositionModelChanged(
            long k,
            @NonNull GnssPositionModelChangedListener l
    );

    @NonNull
    private native SignalConnection native_onGnssSatellitesChanged(
            long k,
            @NonNull GnssSatellitesChangedListener l
    );

    @NonNull
    private native SignalConnection native_onRequestEnableLocationEmited(
            long k,
            @NonNull RequestEnableLocationEmitedListener l
    );

    @NonNull
    private native SignalConnection native_onRequestLocationPermissionsEmited(
            long k,
            @NonNull RequestLocationPermissionsEmitedListener l
    );

    @NonNull
    private native SignalConnection native_onSimulationTimeShiftEnabledChanged(
            long k,
            @NonNull SimulationTimeShiftEnabledChangedListener l
    );

    private native boolean native_playGpsLog(
            long k,
            @NonNull String fileName,
            @NonNull GpsSourceType gpsSourceType
    );

    private native void native_pushGnssSatellites(
            long k,
            @NonNull ArrayList<GnssSatellite> gnssSatellites
    );

    private native void native_pushGnssState(
            long k,
            @NonNull GnssSourceState state
    );

    private native void native_pushRawPosition(
            long k,
            @NonNull RawPositionPlatform position
    );

    private native void native_requestEnableLocation(long k);

    private native void native_requestLocationPermissions(long k);

    private native void native_setSimulationTimeShiftEnabled(
            long k,
            boolean enabled
    );

    private native void native_shutdown(long k);

    private native void native_stopGpsLog(long k);

    /**
     * Returns null when no service is available for the given Application.
     */
    @Nullable
    public static native GnssPositionService resolve(@NonNull Application c);
}
