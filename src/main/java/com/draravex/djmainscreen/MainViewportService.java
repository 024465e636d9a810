/*
 * Wraps a main-screen viewport object that lives in native code behind a Java handle. Every public
 * instance method first checks the destroyed flag and then forwards its arguments, together with
 * the stored nativeRef, to a private native method, returning that method's result unchanged.
 * Instances come from the static resolve call or from the constructor, which accepts only a
 * non-zero reference. Change notifications work by registering one of the single-method listener
 * interfaces. Apart from the identify listener their callbacks carry no data, so callers read the
 * new value back with the matching getter. The native object is released once, from finalize, and
 * after that every public instance method throws IllegalStateException.
 */
package com.draravex.djmainscreen;

import com.draravex.djmap.IdentifiedResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The only Java-side state is nativeRef and the destroyed flag; all viewport settings live behind
 * the native reference and are read fresh on each call. Each instance passes its own nativeRef to
 * nativeDestroy when finalized, so the wrapper is treated as owning that reference for cleanup.
 */
public final class MainViewportService {
    /**
     * Static and native, so it needs no instance and skips the destroyed check; the service for
     * the given Application is produced entirely in native code, and nothing in Java checks the
     * result for null.
     */
    public static native MainViewportService resolve(com.draravex.djcore.Application app);

    /**
     * Each listener interface below declares exactly one method, so callers can pass a lambda or a
     * method reference to the matching registration method.
     */
    public interface ViewportCreatedListener {
        void onViewportCreated();
    }
    /**
     * The only callback here that carries data: the IdentifiedResult is supplied by the native
     * side, while identify itself only returns an int.
     */
    public interface IdentifyDoneListener {
        void onIdentifyDone(IdentifiedResult result);
    }
    /**
     * This callback takes no parameters, like all the remaining listeners; to learn the new value
     * a listener calls azimuth() on this service.
     */
    public interface AzimuthChangedListener {
        void onAzimuthChanged();
    }
    public interface MapThemeChangedListener {
        void onMapThemeChanged();
    }
    /**
     * Carries no value; the current state is read back through followerState().
     */
    public interface FollowerStateChangedListener {
        void onFollowerStateChanged();
    }
    /**
     * Paired with mainScreenState(), which a listener calls to get the state that changed.
     */
    public interface MainScreenStateChangedListener {
        void onMainScreenStateChanged();
    }
    /**
     * Paired with mainActivityState() for reading the new state.
     */
    public interface MainActivityStateChangedListener {
        void onMainActivityStateChanged();
    }
    public interface ThemeModeChangedListener {
        void onThemeModeChanged();
    }
    public interface MapViewChangedListener {
        void onMapViewChanged();
    }
    public interface MapOrientationChangedListener {
        void onMapOrientationChanged();
    }
    /**
     * Four auto-zoom listeners follow: on/off, minimum, maximum and average. None passes a value,
     * so listeners read getAutoZoom or the UiValueDesc getters.
     */
    public interface AutoZoomChangedListener {
        void onAutoZoomChanged();
    }
    public interface AutoZoomMinChangedListener {
        void onAutoZoomMinChanged();
    }
    public interface AutoZoomMaxChangedListener {
        void onAutoZoomMaxChanged();
    }
    public interface AutoZoomAverageChangedListener {
        void onAutoZoomAverageChanged();
    }
    public interface FollowObjectTimeChangedListener {
        void onFollowObjectTimeChanged();
    }
    public interface FollowObjectChangedListener {
        void onFollowObjectChanged();
    }
    /**
     * The zoom-button, compass, north-pointer and aperture-debug listeners pair with boolean
     * is/set methods further down.
     */
    public interface ZoomButtonsVisibleChangedListener {
        void onZoomButtonsVisibleChanged();
    }
    public interface ZoomButtonsCollapseChangedListener {
        void onZoomButtonsCollapseChanged();
    }
    public interface ShowCompassChangedListener {
        void onShowCompassChanged();
    }
    public interface ShowNorthPointerChangedListener {
        void onShowNorthPointerChanged();
    }
    public interface ApertureDebugEnabledChangedListener {
        void onApertureDebugEnabledChanged();
    }

    /**
     * Pattern used by every registration method: throw IllegalStateException once destroyed,
     * otherwise hand the listener to native code and return its SignalConnection unchanged. Java
     * keeps no registry, so the same listener passed twice is forwarded twice, and a null listener
     * is forwarded as is.
     */
    public com.sydeto.SignalConnection onViewportCreated(final ViewportCreatedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onViewportCreated(this.nativeRef,listener);
    }

    /**
     * Registers for identify results; a call to identify is what produces these results on the
     * native side, and the listener receives an IdentifiedResult rather than a bare notification.
     */
    public com.sydeto.SignalConnection onIdentifyDone(final IdentifyDoneListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onIdentifyDone(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onAzimuthChanged(final AzimuthChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onAzimuthChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onMapThemeChanged(final MapThemeChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onMapThemeChanged(this.nativeRef,listener);
    }

    /**
     * Fires on follower-state changes, which setFollowerState can cause from Java; read the new
     * state with followerState().
     */
    public com.sydeto.SignalConnection onFollowerStateChanged(final FollowerStateChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onFollowerStateChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onMainScreenStateChanged(final MainScreenStateChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onMainScreenStateChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onMainActivityStateChanged(final MainActivityStateChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onMainActivityStateChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onThemeModeChanged(final ThemeModeChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onThemeModeChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onMapViewChanged(final MapViewChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onMapViewChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onMapOrientationChanged(final MapOrientationChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onMapOrientationChanged(this.nativeRef,listener);
    }

    /**
     * The auto-zoom registrations, from here through the average one, differ only in listener type
     * and native entry point.
     */
    public com.sydeto.SignalConnection onAutoZoomChanged(final AutoZoomChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onAutoZoomChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onAutoZoomMinChanged(final AutoZoomMinChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onAutoZoomMinChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onAutoZoomMaxChanged(final AutoZoomMaxChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onAutoZoomMaxChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onAutoZoomAverageChanged(final AutoZoomAverageChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onAutoZoomAverageChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onFollowObjectTimeChanged(final FollowObjectTimeChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onFollowObjectTimeChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onFollowObjectChanged(final FollowObjectChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onFollowObjectChanged(this.nativeRef,listener);
    }

    /**
     * Zoom-button visibility and collapse have separate listeners, so a caller interested in both
     * must register twice.
     */
    public com.sydeto.SignalConnection onZoomButtonsVisibleChanged(final ZoomButtonsVisibleChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onZoomButtonsVisibleChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onZoomButtonsCollapseChanged(final ZoomButtonsCollapseChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onZoomButtonsCollapseChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onShowCompassChanged(final ShowCompassChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onShowCompassChanged(this.nativeRef,listener);
    }

    public com.sydeto.SignalConnection onShowNorthPointerChanged(final ShowNorthPointerChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onShowNorthPointerChanged(this.nativeRef,listener);
    }

    /**
     * Last registration method; like the others it returns whatever connection object the native
     * side creates.
     */
    public com.sydeto.SignalConnection onApertureDebugEnabledChanged(final ApertureDebugEnabledChangedListener listener) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onApertureDebugEnabledChanged(this.nativeRef,listener);
    }

    /**
     * Passes the flag straight through; nothing in Java records it and there is no getter, so its
     * current value cannot be read back here.
     */
    public void setFlutterApplicationReady(boolean ready) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setFlutterApplicationReady(this.nativeRef,ready);
    }

    /**
     * Answered by native code on each call with nothing cached, so two calls in a row can return
     * different values.
     */
    public boolean isViewportCreated() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isViewportCreated(this.nativeRef);
    }

    /**
     * Takes the same MapViewMode type as setMapViewMode but calls a separate native entry point,
     * native_setViewMode; any difference between the two is decided natively.
     */
    public void setViewMode(final com.draravex.djmap.MapViewMode mode) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setViewMode(this.nativeRef,mode);
    }

    /**
     * Takes no argument and has its own native entry point, separate from setMapOrientation with
     * NORTH_UP.
     */
    public void setNorthUp() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setNorthUp(this.nativeRef);
    }

    /**
     * Both objects are passed through without null checks; what the scenario does with the
     * position is handled natively.
     */
    public void showPosition(final com.draravex.djcore.MapObjectPosition position, final com.draravex.djmap.ShowScenario scenario) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_showPosition(this.nativeRef,position,scenario);
    }

    /**
     * zoomDelta is forwarded unchanged, with no range check in Java, so negative and large values
     * reach native code as given.
     */
    public void showArcPoint(final com.draravex.djcore.ArcPoint point, int zoomDelta, final com.draravex.djmap.ShowScenario scenario) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_showArcPoint(this.nativeRef,point,zoomDelta,scenario);
    }

    /**
     * The setter takes ApertureParams while getAperture returns an Aperture, so the value set and
     * the value read are different types.
     */
    public void setApertureParams(final com.draravex.djsurface.ApertureParams params) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setApertureParams(this.nativeRef,params);
    }

    public com.draravex.djsurface.Aperture getAperture() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getAperture(this.nativeRef);
    }

    /**
     * The int comes straight from native code and its meaning is defined there; identify results
     * themselves arrive as IdentifiedResult through onIdentifyDone listeners.
     */
    public int identify(final com.draravex.djcore.ScreenPosition position, final com.draravex.djmap.IdentifyBehaviour behaviour) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_identify(this.nativeRef,position,behaviour);
    }

    /**
     * Returned as a float exactly as native code reports it; listeners registered with
     * onAzimuthChanged are notified on change.
     */
    public float azimuth() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_azimuth(this.nativeRef);
    }

    public com.draravex.djmap.Theme mapTheme() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_mapTheme(this.nativeRef);
    }

    /**
     * Read fresh from native code each time; setFollowerState changes it.
     */
    public FollowerState followerState() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_followerState(this.nativeRef);
    }

    /**
     * Takes two FollowMode values, one for following and one named viewMode, and returns the
     * native boolean unchanged; Java does not validate the pair or check for null.
     */
    public boolean setFollowerState(final FollowMode followMode, final FollowMode viewMode) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_setFollowerState(this.nativeRef,followMode,viewMode);
    }

    /**
     * The parameterless void actions here and below report nothing back to Java; any failure
     * surfaces only as whatever the native call throws.
     */
    public void attractToCursor() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_attractToCursor(this.nativeRef);
    }

    public void reset() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_reset(this.nativeRef);
    }

    /**
     * A separate native entry point from setFlutterApplicationReady; neither records state in
     * Java.
     */
    public void startupComplete() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_startupComplete(this.nativeRef);
    }

    /**
     * Reads the current MainScreenState; its change listener is MainScreenStateChangedListener.
     */
    public MainScreenState mainScreenState() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_mainScreenState(this.nativeRef);
    }

    public MainActivityState mainActivityState() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_mainActivityState(this.nativeRef);
    }

    /**
     * Getter and setter for ThemeMode form a pair with ThemeModeChangedListener; the setter does
     * not return the previous value.
     */
    public ThemeMode getThemeMode() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getThemeMode(this.nativeRef);
    }

    public void setThemeMode(final ThemeMode value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setThemeMode(this.nativeRef,value);
    }

    public com.draravex.djmap.MapViewMode getMapViewMode() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getMapViewMode(this.nativeRef);
    }

    public void setMapViewMode(final com.draravex.djmap.MapViewMode value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setMapViewMode(this.nativeRef,value);
    }

    /**
     * Accepts either MapOrientation constant, or null, since nothing checks the argument before
     * forwarding.
     */
    public void setMapOrientation(final MapOrientation value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setMapOrientation(this.nativeRef,value);
    }

    public MapOrientation getMapOrientation() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getMapOrientation(this.nativeRef);
    }

    /**
     * Turns auto zoom on or off; the min, max and average settings below are separate values.
     */
    public void setAutoZoom(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setAutoZoom(this.nativeRef,value);
    }

    public boolean getAutoZoom() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getAutoZoom(this.nativeRef);
    }

    /**
     * The auto-zoom min, max and average setters take a plain int, but their getters return a
     * UiValueDesc, so the value written and the value read back are different types. Java does not
     * compare min against max.
     */
    public void setAutoZoomMin(int value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setAutoZoomMin(this.nativeRef,value);
    }

    public com.draravex.djcore.UiValueDesc getAutoZoomMin() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getAutoZoomMin(this.nativeRef);
    }

    /**
     * No Java check ties this to setAutoZoomMin; for example min 10 and max 5 are both forwarded
     * as given.
     */
    public void setAutoZoomMax(int value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setAutoZoomMax(this.nativeRef,value);
    }

    public com.draravex.djcore.UiValueDesc getAutoZoomMax() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getAutoZoomMax(this.nativeRef);
    }

    public void setAutoZoomAverage(int value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setAutoZoomAverage(this.nativeRef,value);
    }

    public com.draravex.djcore.UiValueDesc getAutoZoomAverage() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getAutoZoomAverage(this.nativeRef);
    }

    /**
     * Same int-in, UiValueDesc-out shape as the auto-zoom values.
     */
    public void setFollowObjectTime(int value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setFollowObjectTime(this.nativeRef,value);
    }

    public com.draravex.djcore.UiValueDesc getFollowObjectTime() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getFollowObjectTime(this.nativeRef);
    }

    /**
     * Boolean flag separate from the follow-object time; each has its own listener.
     */
    public void setFollowObject(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setFollowObject(this.nativeRef,value);
    }

    public boolean getFollowObject() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getFollowObject(this.nativeRef);
    }

    /**
     * The remaining is/set pairs are plain boolean pass-throughs with a listener each; setting a
     * value does not return the old one.
     */
    public boolean isZoomButtonsVisible() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isZoomButtonsVisible(this.nativeRef);
    }

    public void setZoomButtonsVisible(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setZoomButtonsVisible(this.nativeRef,value);
    }

    public boolean isZoomButtonsCollapse() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isZoomButtonsCollapse(this.nativeRef);
    }

    public void setZoomButtonsCollapse(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setZoomButtonsCollapse(this.nativeRef,value);
    }

    public boolean isShowCompass() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isShowCompass(this.nativeRef);
    }

    public void setShowCompass(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setShowCompass(this.nativeRef,value);
    }

    public boolean isShowNorthPointer() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isShowNorthPointer(this.nativeRef);
    }

    public void setShowNorthPointer(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setShowNorthPointer(this.nativeRef,value);
    }

    public boolean isApertureDebugEnabled() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isApertureDebugEnabled(this.nativeRef);
    }

    /**
     * Last setter; like all the others it throws if called after finalize has run.
     */
    public void setApertureDebugEnabled(boolean value) {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setApertureDebugEnabled(this.nativeRef,value);
    }

    /**
     * Read-only: there is no setter and no listener for the device type.
     */
    public DeviceType getDeviceType() {
        if (destroyed.get()) {
           throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getDeviceType(this.nativeRef);
    }

    /**
     * Releases the native object when the garbage collector finalizes this wrapper; there is no
     * other public release method here.
     */
    @Override
    protected void finalize() throws Throwable {
        // getAndSet makes the test and the set one atomic step. On the first call it returns
        // false, so nativeDestroy runs; on any later call it returns true and the destroy is
        // skipped.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(this.nativeRef);
        }
        // Runs after the native release, so the superclass cleanup still happens even when the
        // destroy was skipped.
        super.finalize();
    }

    /**
     * Starts false and is set only in finalize; every public instance method reads it before
     * touching nativeRef.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Final and never zero once the constructor returns; it is the first argument of every native
     * call.
     */
    private final long nativeRef;

    /**
     * Stores a reference created elsewhere; resolve is the other way to obtain an instance.
     */
    public MainViewportService(long nativeRef) {
        // Rejects zero before the field is assigned. For example, new MainViewportService(0)
        // throws IllegalArgumentException and no object is created.
        if (nativeRef == 0) { throw new IllegalArgumentException("nativeRef is zero"); }
        this.nativeRef = nativeRef;
    }

    /**
     * Called only from finalize, and at most once per instance because of the destroyed flag.
     */
    private native void nativeDestroy(long nativeRef);
    /**
     * Each registration native takes the reference and a listener and returns a SignalConnection.
     */
    private native com.sydeto.SignalConnection native_onViewportCreated(long nativeRef, ViewportCreatedListener listener);
    private native com.sydeto.SignalConnection native_onIdentifyDone(long nativeRef, IdentifyDoneListener listener);
    private native com.sydeto.SignalConnection native_onAzimuthChanged(long nativeRef, AzimuthChangedListener listener);
    private native com.sydeto.SignalConnection native_onMapThemeChanged(long nativeRef, MapThemeChangedListener listener);
    private native com.sydeto.SignalConnection native_onFollowerStateChanged(long nativeRef, FollowerStateChangedListener listener);
    private native com.sydeto.SignalConnection native_onMainScreenStateChanged(long nativeRef, MainScreenStateChangedListener listener);
    private native com.sydeto.SignalConnection native_onMainActivityStateChanged(long nativeRef, MainActivityStateChangedListener listener);
    private native com.sydeto.SignalConnection native_onThemeModeChanged(long nativeRef, ThemeModeChangedListener listener);
    private native com.sydeto.SignalConnection native_onMapViewChanged(long nativeRef, MapViewChangedListener listener);
    private native com.sydeto.SignalConnection native_onMapOrientationChanged(long nativeRef, MapOrientationChangedListener listener);
    private native com.sydeto.SignalConnection native_onAutoZoomChanged(long nativeRef, AutoZoomChangedListener listener);
    private native com.sydeto.SignalConnection native_onAutoZoomMinChanged(long nativeRef, AutoZoomMinChangedListener listener);
    private native com.sydeto.SignalConnection native_onAutoZoomMaxChanged(long nativeRef, AutoZoomMaxChangedListener listener);
    private native com.sydeto.SignalConnection native_onAutoZoomAverageChanged(long nativeRef, AutoZoomAverageChangedListener listener);
    private native com.sydeto.SignalConnection native_onFollowObjectTimeChanged(long nativeRef, FollowObjectTimeChangedListener listener);
    private native com.sydeto.SignalConnection native_onFollowObjectChanged(long nativeRef, FollowObjectChangedListener listener);
    private native com.sydeto.SignalConnection native_onZoomButtonsVisibleChanged(long nativeRef, ZoomButtonsVisibleChangedListener listener);
    private native com.sydeto.SignalConnection native_onZoomButtonsCollapseChanged(long nativeRef, ZoomButtonsCollapseChangedListener listener);
    private native com.sydeto.SignalConnection native_onShowCompassChanged(long nativeRef, ShowCompassChangedListener listener);
    private native com.sydeto.SignalConnection native_onShowNorthPointerChanged(long nativeRef, ShowNorthPointerChangedListener listener);
    private native com.sydeto.SignalConnection native_onApertureDebugEnabledChanged(long nativeRef, ApertureDebugEnabledChangedListener listener);
    /**
     * From here on the natives mirror the public getters, setters and actions one to one, with
     * nativeRef added as the first parameter.
     */
    private native void native_setFlutterApplicationReady(long nativeRef, boolean ready);
    private native boolean native_isViewportCreated(long nativeRef);
    private native void native_setViewMode(long nativeRef, com.draravex.djmap.MapViewMode mode);
    private native void native_setNorthUp(long nativeRef);
    private native void native_showPosition(long nativeRef, com.draravex.djcore.MapObjectPosition position, com.draravex.djmap.ShowScenario scenario);
    private native void native_showArcPoint(long nativeRef, com.draravex.djcore.ArcPoint point, int zoomDelta, com.draravex.djmap.ShowScenario scenario);
    private native void native_setApertureParams(long nativeRef, com.draravex.djsurface.ApertureParams params);
    private native com.draravex.djsurface.Aperture native_getAperture(long nativeRef);
    private native int native_identify(long nativeRef, com.draravex.djcore.ScreenPosition position, com.draravex.djmap.IdentifyBehaviour behaviour);
    private native float native_azimuth(long nativeRef);
    private native com.draravex.djmap.Theme native_mapTheme(long nativeRef);
    private native FollowerState native_followerState(long nativeRef);
    private native boolean native_setFollowerState(long nativeRef, FollowMode followMode, FollowMode viewMode);
    private native void native_attractToCursor(long nativeRef);
    private native void native_reset(long nativeRef);
    private native void native_startupComplete(long nativeRef);
    private native MainScreenState native_mainScreenState(long nativeRef);
    private native MainActivityState native_mainActivityState(long nativeRef);
    private native ThemeMode native_getThemeMode(long nativeRef);
    private native void native_setThemeMode(long nativeRef, ThemeMode value);
    private native com.draravex.djmap.MapViewMode native_getMapViewMode(long nativeRef);
    private native void native_setMapViewMode(long nativeRef, com.draravex.djmap.MapViewMode value);
    private native void native_setMapOrientation(long nativeRef, MapOrientation value);
    private native MapOrientation native_getMapOrientation(long nativeRef);
    private native void native_setAutoZoom(long nativeRef, boolean value);
    private native boolean native_getAutoZoom(long nativeRef);
    private native void native_setAutoZoomMin(long nativeRef, int value);
    private native com.draravex.djcore.UiValueDesc native_getAutoZoomMin(long nativeRef);
    private native void native_setAutoZoomMax(long nativeRef, int value);
    private native com.draravex.djcore.UiValueDesc native_getAutoZoomMax(long nativeRef);
    private native void native_setAutoZoomAverage(long nativeRef, int value);
    private native com.draravex.djcore.UiValueDesc native_getAutoZoomAverage(long nativeRef);
    private native void native_setFollowObjectTime(long nativeRef, int value);
    private native com.draravex.djcore.UiValueDesc native_getFollowObjectTime(long nativeRef);
    private native void native_setFollowObject(long nativeRef, boolean value);
    private native boolean native_getFollowObject(long nativeRef);
    private native boolean native_isZoomButtonsVisible(long nativeRef);
    private native void native_setZoomButtonsVisible(long nativeRef, boolean value);
    private native boolean native_isZoomButtonsCollapse(long nativeRef);
    private native void native_setZoomButtonsCollapse(long nativeRef, boolean value);
    private native boolean native_isShowCompass(long nativeRef);
    private native void native_setShowCompass(long nativeRef, boolean value);
    private native boolean native_isShowNorthPointer(long nativeRef);
    private native void native_setShowNorthPointer(long nativeRef, boolean value);
    private native boolean native_isApertureDebugEnabled(long nativeRef);
    private native void native_setApertureDebugEnabled(long nativeRef, boolean value);
    /**
     * Backs getDeviceType, the only native here with no matching setter or listener.
     */
    private native DeviceType native_getDeviceType(long nativeRef);
}
