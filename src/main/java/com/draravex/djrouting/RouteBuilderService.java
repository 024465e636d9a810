/*
 * Exposes a native routing engine object to Java through a long handle, passing each public call
 * on to a private native method of the same name with that handle first. Each public instance
 * method first reads a shared destroyed flag and throws IllegalStateException once it is set. In
 * the shown code only finalize sets that flag, and it releases the native object through
 * nativeDestroy at most once. The calls fall into listener registrations that return
 * SignalConnection values, operations that take or return a long session id, and pairs of setters
 * and getters for routing settings, with nested single-method interfaces for the callbacks.
 */
package com.draravex.djrouting;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djcore.UiValueDesc;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djmap.IdentifiedBorder;
import com.draravex.djmap.ViewportMask;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Declared final, so no subclass can override finalize or skip the destroyed guard that each
 * public method runs before it reaches native code.
 */
public final class RouteBuilderService {

    /**
     * Shared lifecycle flag read at the top of every public instance method; it starts false and
     * only finalize sets it, using an atomic getAndSet so that exactly one caller sees the
     * false-to-true change.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Opaque native handle passed as the first argument to every private native method; it is
     * final and checked non-zero in the constructor, so it cannot change or become zero
     * afterwards.
     */
    private final long nativeRef;

    /**
     * Accepts any non-zero handle, including negative values, with no further check; for example
     * new RouteBuilderService(0) throws IllegalArgumentException, while new
     * RouteBuilderService(-5) succeeds and -5 is passed to native code later.
     */
    public RouteBuilderService(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    /**
     * The garbage collector runs this once the object is unreachable; it is the only shown place
     * that frees the native object, so callers have no explicit close method here.
     */
    @Override
    protected void finalize() throws Throwable {
        // getAndSet returns the previous value: the first call sees false, stores true and
        // destroys, and any later call sees true and skips, so nativeDestroy runs at most once per
        // instance.
        if (!this.destroyed.getAndSet(true)) {
            this.nativeDestroy(this.nativeRef);
        }
        // Runs after the native release; if nativeDestroy throws, the exception propagates and
        // this line is not reached, although the flag is already true.
        super.finalize();
    }

    /**
     * Static and native, so unlike the instance methods it takes no handle and skips the destroyed
     * check; the returned instance, or any failure, comes entirely from native code for the given
     * Application.
     */
    public static native RouteBuilderService resolve(Application context);

    /**
     * Hands the listener to native code with the handle and returns whatever SignalConnection the
     * native side builds for that registration; a null listener is not rejected on the Java side.
     */
    public SignalConnection onReady(ReadyListener listener) {
        // Each public instance method opens with this same guard, so a call on an instance whose
        // flag finalize has set fails here before the handle reaches native code.
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onReady(this.nativeRef, listener);
    }

    /**
     * Its listener receives a long session id, the only callback argument among the listener
     * interfaces below, and that id has the same type the session methods take and return.
     */
    public SignalConnection onSessionChanged(SessionChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onSessionChanged(this.nativeRef, listener);
    }

    /**
     * The callback takes no arguments, so a listener that needs the new state has to call
     * isEmulationRun itself.
     */
    public SignalConnection onEmulateRouteStateChanged(EmulateRouteStateChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onEmulateRouteStateChanged(this.nativeRef, listener);
    }

    /**
     * Its listener gets no value, so code that reacts to it reads the current settings through
     * routingParams.
     */
    public SignalConnection onRoutingParamsChanged(RoutingParamsChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onRoutingParamsChanged(this.nativeRef, listener);
    }

    /**
     * The callback carries no value; read the current setting with offRouteSensitivity after it
     * fires.
     */
    public SignalConnection onOffRouteSensitivityChanged(OffRouteSensitivityChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onOffRouteSensitivityChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the flag that setOffRouteFlag and getOffRouteFlag handle; the listener
     * receives no arguments.
     */
    public SignalConnection onOffRouteFlagChanged(OffRouteFlagChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onOffRouteFlagChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the setting read by routeOnRoads; the listener has to query it again to learn
     * the new value.
     */
    public SignalConnection onRouteOnRoadsChanged(RouteOnRoadsChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onRouteOnRoadsChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the minutes setting read by getSuggestRouteSensitivityMinutes; the callback
     * has no parameters.
     */
    public SignalConnection onSuggestRouteSensitivityChanged(SuggestRouteSensitivityChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onSuggestRouteSensitivityChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the flag read by getSuggestRouteFlag; like most listeners here, the callback
     * passes no value.
     */
    public SignalConnection onSuggestRouteFlagChanged(SuggestRouteFlagChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onSuggestRouteFlagChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the dimensions returned by getCustomTruckParams; setVehicleProfile has no
     * matching listener in this class.
     */
    public SignalConnection onCustomTruckParamsChanged(CustomTruckParamsChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onCustomTruckParamsChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the value read by overSpeed; the callback has no parameters, so the new value
     * must be queried.
     */
    public SignalConnection onOverSpeedChanged(OverSpeedChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onOverSpeedChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the value read by routingAMN; the listener gets no arguments.
     */
    public SignalConnection onRoutingAMNChanged(RoutingAMNChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onRoutingAMNChanged(this.nativeRef, listener);
    }

    /**
     * Registers for the list returned by getAvoidCountries; no argument tells which entries
     * changed.
     */
    public SignalConnection onAvoidCountriesChanged(AvoidCountriesChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onAvoidCountriesChanged(this.nativeRef, listener);
    }

    /**
     * Last of the registration methods; it pairs by name with setEmulateRoutesAlways and
     * emulateRoutesAlways.
     */
    public SignalConnection onEmulateRoutesAlwaysChanged(EmulateRoutesAlwaysChangedListener listener) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_onEmulateRoutesAlwaysChanged(this.nativeRef, listener);
    }

    /**
     * Returns a long id chosen by native code; the viewport set and point list pass through
     * unchanged, so an empty EnumSet or a null list is not rejected on the Java side.
     */
    public long startNewSession(EnumSet<ViewportMask> viewports, ArrayList<UserRoutePoint> points) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_startNewSession(this.nativeRef, viewports, points);
    }

    /**
     * Needs nothing but the handle; the returned long has the type that the session-scoped methods
     * below take as sessionId.
     */
    public long startEditSessionId() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_startEditSessionId(this.nativeRef);
    }

    /**
     * trackIndex is not range-checked in Java; any int, negative values included, reaches native
     * code.
     */
    public long goByTrack(EnumSet<ViewportMask> viewports, int trackIndex) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_goByTrack(this.nativeRef, viewports, trackIndex);
    }

    /**
     * Like startNewSession but also passes a NavigationSessionOrigin; the long result comes from
     * native code.
     */
    public long goByPoints(EnumSet<ViewportMask> viewports, ArrayList<UserRoutePoint> points, NavigationSessionOrigin origin) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_goByPoints(this.nativeRef, viewports, points, origin);
    }

    /**
     * Takes no session argument; the long it returns can be passed to the methods that take a
     * sessionId.
     */
    public long getNavigationSessionId() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getNavigationSessionId(this.nativeRef);
    }

    /**
     * The boolean result comes straight from native code; the Java side adds no meaning or check
     * beyond the destroyed guard.
     */
    public boolean buildRoute(long sessionId, ArrayList<UserRoutePoint> points) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_buildRoute(this.nativeRef, sessionId, points);
    }

    /**
     * Turns a DataObjectId into a UserRoutePoint, the type that the point-editing methods below
     * accept, so its result can be passed to them directly.
     */
    public UserRoutePoint makeRoutePoint(DataObjectId objectId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_makeRoutePoint(this.nativeRef, objectId);
    }

    /**
     * Reads the state of one session by id; an unknown id is not filtered in Java and its handling
     * depends on native code.
     */
    public RouteBuilderSessionState getSessionState(long sessionId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getSessionState(this.nativeRef, sessionId);
    }

    /**
     * Returns the point list that native code builds for the given session id; the list is
     * returned unchanged.
     */
    public ArrayList<UserRoutePoint> getUiPoints(long sessionId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getUiPoints(this.nativeRef, sessionId);
    }

    /**
     * Returns the RouteModel object for the session; the Java side does not check it for null.
     */
    public RouteModel getActiveRoute(long sessionId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getActiveRoute(this.nativeRef, sessionId);
    }

    /**
     * Returns nothing, so unlike setActiveRouteByMapObject the caller gets no success flag from
     * this call.
     */
    public void setActiveRoute(long sessionId, int trackId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setActiveRoute(this.nativeRef, sessionId, trackId);
    }

    /**
     * Takes no session id, unlike getRouteTrackIdByMapObjectId below; the native side gets only
     * the handle and the map object id.
     */
    public boolean setActiveRouteByMapObject(long mapObjectId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_setActiveRouteByMapObject(this.nativeRef, mapObjectId);
    }

    /**
     * The result is a boxed Integer, so it can be null; assigning it straight to an int would
     * throw NullPointerException in that case, for example int id =
     * getRouteTrackIdByMapObjectId(s, m) with a null result.
     */
    public Integer getRouteTrackIdByMapObjectId(long sessionId, long mapObjectId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getRouteTrackIdByMapObjectId(this.nativeRef, sessionId, mapObjectId);
    }

    /**
     * index is passed through without a bounds check; for example an index of -1 or one past the
     * end reaches native code and only the boolean result tells the outcome.
     */
    public boolean replacePoint(long sessionId, int index, UserRoutePoint point) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_replacePoint(this.nativeRef, sessionId, index, point);
    }

    /**
     * Takes no index, unlike replacePoint; which point is treated as the destination is decided in
     * native code.
     */
    public boolean replaceDestinationPoint(long sessionId, UserRoutePoint point) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_replaceDestinationPoint(this.nativeRef, sessionId, point);
    }

    /**
     * Each point-adding method from here to insertViaPoint has the same shape: session id plus
     * point, boolean result from native code.
     */
    public boolean addDestinationPoint(long sessionId, UserRoutePoint point) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_addDestinationPoint(this.nativeRef, sessionId, point);
    }

    /**
     * Same signature as addDestinationPoint; only the native method called differs.
     */
    public boolean addIntermediatePoint(long sessionId, UserRoutePoint point) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_addIntermediatePoint(this.nativeRef, sessionId, point);
    }

    /**
     * Same signature as the neighbouring add methods; where the point is placed is decided in
     * native code.
     */
    public boolean addFinishPoint(long sessionId, UserRoutePoint point) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_addFinishPoint(this.nativeRef, sessionId, point);
    }

    /**
     * Takes no index, so the insert position is not chosen on the Java side.
     */
    public boolean insertViaPoint(long sessionId, UserRoutePoint point) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_insertViaPoint(this.nativeRef, sessionId, point);
    }

    /**
     * Needs only the session id; the boolean comes from native code.
     */
    public boolean reverseRoute(long sessionId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_reverseRoute(this.nativeRef, sessionId);
    }

    /**
     * Takes no session id, unlike the point-editing methods above; only the handle reaches native
     * code.
     */
    public boolean skipViaPoint() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_skipViaPoint(this.nativeRef);
    }

    /**
     * Like skipViaPoint, it takes no session id and returns the native boolean unchanged.
     */
    public boolean detour() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_detour(this.nativeRef);
    }

    /**
     * Argument order is viewports then sessionId, the reverse of most methods here that put
     * sessionId first, so positional edits must keep the order in the native declaration.
     */
    public void showActiveRoute(EnumSet<ViewportMask> viewports, long sessionId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_showActiveRoute(this.nativeRef, viewports, sessionId);
    }

    /**
     * Returns nothing, so no success or failure is reported for the given id.
     */
    public void cleanup(long sessionId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_cleanup(this.nativeRef, sessionId);
    }

    /**
     * Asks native code about one border for one session; the IdentifiedBorder is passed as is.
     */
    public boolean canAvoidBorder(long sessionId, IdentifiedBorder border) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_canAvoidBorder(this.nativeRef, sessionId, border);
    }

    /**
     * Session-scoped, unlike addAvoidCountryId, which takes no session id; the string is not
     * validated in Java.
     */
    public void addTempAvoidCountry(long sessionId, String countryIso3) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_addTempAvoidCountry(this.nativeRef, sessionId, countryIso3);
    }

    /**
     * Start, stop and the query below take no session id and act through the handle alone.
     */
    public void startEmulateRoute() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_startEmulateRoute(this.nativeRef);
    }

    /**
     * Returns nothing; the listener registered with onEmulateRouteStateChanged takes no arguments
     * either.
     */
    public void stopEmulateRoute() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_stopEmulateRoute(this.nativeRef);
    }

    /**
     * Returns the native boolean that is read after the start and stop calls above.
     */
    public boolean isEmulationRun() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_isEmulationRun(this.nativeRef);
    }

    /**
     * A null params object is not rejected here; it reaches native code as null.
     */
    public void setRoutingParams(RoutingParams params) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setRoutingParams(this.nativeRef, params);
    }

    /**
     * Getter paired with setRoutingParams; the object returned comes from native code.
     */
    public RoutingParams routingParams() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_routingParams(this.nativeRef);
    }

    /**
     * The float is passed without a range check; for example 150 or -1 reaches native code
     * unchanged.
     */
    public void setOffRouteSensitivity(float percent) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setOffRouteSensitivity(this.nativeRef, percent);
    }

    /**
     * Returns a UiValueDesc rather than a bare float, so the value read back has a different type
     * from the value passed to setOffRouteSensitivity.
     */
    public UiValueDesc offRouteSensitivity() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_offRouteSensitivity(this.nativeRef);
    }

    /**
     * Paired with getOffRouteFlag; the boolean crosses to native code unchanged.
     */
    public void setOffRouteFlag(boolean enable) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setOffRouteFlag(this.nativeRef, enable);
    }

    public boolean getOffRouteFlag() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getOffRouteFlag(this.nativeRef);
    }

    /**
     * Paired with routeOnRoads, which has no get prefix, unlike getOffRouteFlag.
     */
    public void setRouteOnRoads(boolean enable) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setRouteOnRoads(this.nativeRef, enable);
    }

    public boolean routeOnRoads() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_routeOnRoads(this.nativeRef);
    }

    /**
     * No range check on minutes; negative or NaN values reach native code as given.
     */
    public void setSuggestRouteSensitivityMinutes(float minutes) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setSuggestRouteSensitivityMinutes(this.nativeRef, minutes);
    }

    /**
     * Returns UiValueDesc like offRouteSensitivity, not the float that the setter takes.
     */
    public UiValueDesc getSuggestRouteSensitivityMinutes() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getSuggestRouteSensitivityMinutes(this.nativeRef);
    }

    /**
     * Paired with getSuggestRouteFlag and announced through onSuggestRouteFlagChanged by name.
     */
    public void setSuggestRouteFlag(boolean enable) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setSuggestRouteFlag(this.nativeRef, enable);
    }

    public boolean getSuggestRouteFlag() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getSuggestRouteFlag(this.nativeRef);
    }

    /**
     * Has no getter and no matching listener in this class; the profile is only written.
     */
    public void setVehicleProfile(VehicleProfile profile) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setVehicleProfile(this.nativeRef, profile);
    }

    /**
     * A VehicleDimensions object is written here and read back through getCustomTruckParams below.
     */
    public void setCustomTruckParams(VehicleDimensions parameters) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setCustomTruckParams(this.nativeRef, parameters);
    }

    public VehicleDimensions getCustomTruckParams() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getCustomTruckParams(this.nativeRef);
    }

    /**
     * Returns a list built in native code; the Java side does not copy or check it.
     */
    public ArrayList<VehiclePreset> getTruckPresets() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getTruckPresets(this.nativeRef);
    }

    /**
     * The float is not checked here; the value read back through overSpeed is a UiValueDesc.
     */
    public void setOverSpeed(float value) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setOverSpeed(this.nativeRef, value);
    }

    public UiValueDesc overSpeed() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_overSpeed(this.nativeRef);
    }

    /**
     * Same shape as setOverSpeed: a float passes in and a UiValueDesc comes back from the paired
     * getter.
     */
    public void setRoutingAMN(float value) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setRoutingAMN(this.nativeRef, value);
    }

    public UiValueDesc routingAMN() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_routingAMN(this.nativeRef);
    }

    /**
     * Takes no session id, unlike addTempAvoidCountry; the id string is not checked in Java.
     */
    public void addAvoidCountryId(String countryId) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_addAvoidCountryId(this.nativeRef, countryId);
    }

    /**
     * Replaces the list as a whole, while addAvoidCountryId adds one id; a null list is passed as
     * null.
     */
    public void setAvoidCountries(ArrayList<AvoidCountryModel> countries) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setAvoidCountries(this.nativeRef, countries);
    }

    public ArrayList<AvoidCountryModel> getAvoidCountries() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_getAvoidCountries(this.nativeRef);
    }

    /**
     * Paired with emulateRoutesAlways and the last of the setting pairs.
     */
    public void setEmulateRoutesAlways(boolean enable) {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        this.native_setEmulateRoutesAlways(this.nativeRef, enable);
    }

    public boolean emulateRoutesAlways() {
        if (this.destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
         return this.native_emulateRoutesAlways(this.nativeRef);
    }

    /**
     * Called only from finalize, behind the getAndSet check that limits it to one call per
     * instance.
     */
    private native void nativeDestroy(long nativeRef);

    /**
     * Each private native method takes the handle first, then the arguments of the public method
     * of the same name in the same order.
     */
    private native SignalConnection native_onReady(long nativeRef, ReadyListener listener);

    private native SignalConnection native_onSessionChanged(long nativeRef, SessionChangedListener listener);

    private native SignalConnection native_onEmulateRouteStateChanged(long nativeRef, EmulateRouteStateChangedListener listener);

    private native SignalConnection native_onRoutingParamsChanged(long nativeRef, RoutingParamsChangedListener listener);

    private native SignalConnection native_onOffRouteSensitivityChanged(long nativeRef, OffRouteSensitivityChangedListener listener);

    private native SignalConnection native_onOffRouteFlagChanged(long nativeRef, OffRouteFlagChangedListener listener);

    private native SignalConnection native_onRouteOnRoadsChanged(long nativeRef, RouteOnRoadsChangedListener listener);

    private native SignalConnection native_onSuggestRouteSensitivityChanged(long nativeRef, SuggestRouteSensitivityChangedListener listener);

    private native SignalConnection native_onSuggestRouteFlagChanged(long nativeRef, SuggestRouteFlagChangedListener listener);

    private native SignalConnection native_onCustomTruckParamsChanged(long nativeRef, CustomTruckParamsChangedListener listener);

    private native SignalConnection native_onOverSpeedChanged(long nativeRef, OverSpeedChangedListener listener);

    private native SignalConnection native_onRoutingAMNChanged(long nativeRef, RoutingAMNChangedListener listener);

    private native SignalConnection native_onAvoidCountriesChanged(long nativeRef, AvoidCountriesChangedListener listener);

    private native SignalConnection native_onEmulateRoutesAlwaysChanged(long nativeRef, EmulateRoutesAlwaysChangedListener listener);

    /**
     * The return types of the native declarations match their public callers exactly, so a changed
     * native signature needs the same change on the Java side.
     */
    private native long native_startNewSession(long nativeRef, EnumSet<ViewportMask> viewports, ArrayList<UserRoutePoint> points);

    private native long native_startEditSessionId(long nativeRef);

    private native long native_goByTrack(long nativeRef, EnumSet<ViewportMask> viewports, int trackIndex);

    private native long native_goByPoints(long nativeRef, EnumSet<ViewportMask> viewports, ArrayList<UserRoutePoint> points, NavigationSessionOrigin origin);

    private native long native_getNavigationSessionId(long nativeRef);

    private native boolean native_buildRoute(long nativeRef, long sessionId, ArrayList<UserRoutePoint> points);

    private native UserRoutePoint native_makeRoutePoint(long nativeRef, DataObjectId objectId);

    private native RouteBuilderSessionState native_getSessionState(long nativeRef, long sessionId);

    private native ArrayList<UserRoutePoint> native_getUiPoints(long nativeRef, long sessionId);

    private native RouteModel native_getActiveRoute(long nativeRef, long sessionId);

    private native void native_setActiveRoute(long nativeRef, long sessionId, int trackId);

    private native boolean native_setActiveRouteByMapObject(long nativeRef, long mapObjectId);

    /**
     * Declared with a boxed Integer, which lets native code return null, unlike the primitive int
     * parameters elsewhere.
     */
    private native Integer native_getRouteTrackIdByMapObjectId(long nativeRef, long sessionId, long mapObjectId);

    private native boolean native_replacePoint(long nativeRef, long sessionId, int index, UserRoutePoint point);

    private native boolean native_replaceDestinationPoint(long nativeRef, long sessionId, UserRoutePoint point);

    private native boolean native_addDestinationPoint(long nativeRef, long sessionId, UserRoutePoint point);

    private native boolean native_addIntermediatePoint(long nativeRef, long sessionId, UserRoutePoint point);

    private native boolean native_addFinishPoint(long nativeRef, long sessionId, UserRoutePoint point);

    private native boolean native_insertViaPoint(long nativeRef, long sessionId, UserRoutePoint point);

    private native boolean native_reverseRoute(long nativeRef, long sessionId);

    private native boolean native_skipViaPoint(long nativeRef);

    private native boolean native_detour(long nativeRef);

    /**
     * Keeps viewports before sessionId, matching the public showActiveRoute.
     */
    private native void native_showActiveRoute(long nativeRef, EnumSet<ViewportMask> viewports, long sessionId);

    private native void native_cleanup(long nativeRef, long sessionId);

    private native boolean native_canAvoidBorder(long nativeRef, long sessionId, IdentifiedBorder border);

    private native void native_addTempAvoidCountry(long nativeRef, long sessionId, String countryIso3);

    private native void native_startEmulateRoute(long nativeRef);

    private native void native_stopEmulateRoute(long nativeRef);

    private native boolean native_isEmulationRun(long nativeRef);

    private native void native_setRoutingParams(long nativeRef, RoutingParams params);

    private native RoutingParams native_routingParams(long nativeRef);

    private native void native_setOffRouteSensitivity(long nativeRef, float percent);

    private native UiValueDesc native_offRouteSensitivity(long nativeRef);

    private native void native_setOffRouteFlag(long nativeRef, boolean enable);

    private native boolean native_getOffRouteFlag(long nativeRef);

    private native void native_setRouteOnRoads(long nativeRef, boolean enable);

    private native boolean native_routeOnRoads(long nativeRef);

    private native void native_setSuggestRouteSensitivityMinutes(long nativeRef, float minutes);

    private native UiValueDesc native_getSuggestRouteSensitivityMinutes(long nativeRef);

    private native void native_setSuggestRouteFlag(long nativeRef, boolean enable);

    private native boolean native_getSuggestRouteFlag(long nativeRef);

    private native void native_setVehicleProfile(long nativeRef, VehicleProfile profile);

    private native void native_setCustomTruckParams(long nativeRef, VehicleDimensions parameters);

    private native VehicleDimensions native_getCustomTruckParams(long nativeRef);

    private native ArrayList<VehiclePreset> native_getTruckPresets(long nativeRef);

    private native void native_setOverSpeed(long nativeRef, float value);

    private native UiValueDesc native_overSpeed(long nativeRef);

    private native void native_setRoutingAMN(long nativeRef, float value);

    private native UiValueDesc native_routingAMN(long nativeRef);

    private native void native_addAvoidCountryId(long nativeRef, String countryId);

    private native void native_setAvoidCountries(long nativeRef, ArrayList<AvoidCountryModel> countries);

    private native ArrayList<AvoidCountryModel> native_getAvoidCountries(long nativeRef);

    private native void native_setEmulateRoutesAlways(long nativeRef, boolean enable);

    private native boolean native_emulateRoutesAlways(long nativeRef);

    /**
     * Single-method interfaces, so each listener can be written as a lambda or method reference.
     */
    public interface ReadyListener {
        void onReady();
    }

    /**
     * The only callback with a parameter: a long session id.
     */
    public interface SessionChangedListener {
        void onSessionChanged(long sessionId);
    }

    public interface EmulateRouteStateChangedListener {
        void onEmulateRouteStateChanged();
    }

    public interface RoutingParamsChangedListener {
        void onRoutingParamsChanged();
    }

    public interface OffRouteSensitivityChangedListener {
        void onOffRouteSensitivityChanged();
    }

    public interface OffRouteFlagChangedListener {
        void onOffRouteFlagChanged();
    }

    public interface RouteOnRoadsChangedListener {
        void onRouteOnRoadsChanged();
    }

    public interface SuggestRouteSensitivityChangedListener {
        void onSuggestRouteSensitivityChanged();
    }

    public interface SuggestRouteFlagChangedListener {
        void onSuggestRouteFlagChanged();
    }

    public interface CustomTruckParamsChangedListener {
        void onCustomTruckParamsChanged();
    }

    public interface OverSpeedChangedListener {
        void onOverSpeedChanged();
    }

    public interface RoutingAMNChangedListener {
        void onRoutingAMNChanged();
    }

    public interface AvoidCountriesChangedListener {
        void onAvoidCountriesChanged();
    }

    /**
     * Like the other setting listeners, it carries no value.
     */
    public interface EmulateRoutesAlwaysChangedListener {
        void onEmulateRoutesAlwaysChanged();
    }
}
