/*
 * Wraps a native gauge object behind a long handle and exposes its navigation-display state:
 * speed, road name, lanes, maneuvers, route model, and status-bar notification settings. Every
 * public method first checks the destroyed flag, then forwards the stored handle to a private
 * native method of the same role. All state and logic therefore live on the native side, and this
 * class only marshals calls. Change callbacks are registered through the on...Changed methods, and
 * each returns a connection object created natively. The native object is released in finalize, at
 * most once, guarded by the same atomic flag.
 */
package com.draravex.djgauge;

import com.draravex.djrouting.RouteModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Service that collects progress and gauge data for UI
 */
public final class GaugeService
{
    /**
     * Wraps a handle already created on the native side and allocates nothing itself. The handle
     * is later passed to nativeDestroy from finalize, so wrapping one handle in two instances
     * would destroy it twice.
     */
    public GaugeService(long nativeRef)
    {
        // A zero handle is refused up front with IllegalArgumentException, so every native call
        // and the final nativeDestroy receive a nonzero handle.
        if(nativeRef == 0)
        throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;

    }

    /**
     * Static native lookup that returns the service bound to the given application; the instance
     * comes from native code, and this class keeps no Java-side cache of it.
     */
    public static native GaugeService resolve(com.draravex.djcore.Application application);

    /**
     * Every listener interface here declares one callback with no arguments, so a handler learns
     * only that something changed and must query this service's getters for the new value.
     */
    public interface SpeedChangedListener
    {
        void onSpeedChanged();
    }

    public interface RoadNameChangedListener
    {
        void onRoadNameChanged();
    }

    public interface LanesChangedListener
    {
        void onLanesChanged();
    }

    public interface ManeuverChangedListener
    {
        void onManeuverChanged();
    }

    public interface NextManeuverChangedListener
    {
        void onNextManeuverChanged();
    }

    public interface RouteChangedListener
    {
        void onRouteChanged();
    }

    public interface ShowLanesChangedListener
    {
        void onShowLanesChanged();
    }

    public interface StatusBarNotificationChangedListener
    {
        void onStatusBarNotificationChanged();
    }

    public interface AllowStatusBarNotificationChangedListener
    {
        void onAllowStatusBarNotificationChanged();
    }

    public interface NotificationTimeoutChangedListener
    {
        void onNotificationTimeoutChanged();
    }

    /**
     * Releases the native object when the Java wrapper is garbage-collected; this class has no
     * explicit close method, so this is the only path to nativeDestroy.
     */
    @Override
    protected void finalize() throws Throwable
    {
        // getAndSet flips the flag and returns its old value in one atomic step, so nativeDestroy
        // runs at most once even if finalize is entered more than once.
        if(!destroyed.getAndSet(true))
            nativeDestroy(nativeRef);
        // Superclass finalization still runs after the native release, so the finalize chain is
        // not cut off.
        super.finalize();
    }

    /**
     * Registration hands the listener to native code and returns whatever connection object it
     * creates; this class keeps no reference to the listener or to the connection.
     */
    public com.sydeto.SignalConnection onSpeedChanged(SpeedChangedListener listener)
    {
        // This guard is repeated in every public method. The flag is set only in finalize, so
        // after release any further call fails with IllegalStateException rather than passing a
        // freed handle to native code.
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onSpeedChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onRoadNameChanged(RoadNameChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onRoadNameChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onLanesChanged(LanesChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onLanesChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onManeuverChanged(ManeuverChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onManeuverChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onNextManeuverChanged(NextManeuverChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onNextManeuverChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onRouteChanged(RouteChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onRouteChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onShowLanesChanged(ShowLanesChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onShowLanesChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onStatusBarNotificationChanged(StatusBarNotificationChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onStatusBarNotificationChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onAllowStatusBarNotificationChanged(AllowStatusBarNotificationChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onAllowStatusBarNotificationChanged(nativeRef, listener);
    }

    public com.sydeto.SignalConnection onNotificationTimeoutChanged(NotificationTimeoutChangedListener listener)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onNotificationTimeoutChanged(nativeRef, listener);
    }

    /** speed level and value to show in gauge */
    public ModelSpeed speed()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_speed(nativeRef);
    }

    /** current road name if available */
    public String roadName()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_roadName(nativeRef);
    }

    /** lanes state at current view position if available */
    public LanesState lanes()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_lanes(nativeRef);
    }

    /** get maneuver by index if route available */
    public ModelManeuver maneuver(int index)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        // The index is passed through unchecked; any range checking, or handling of an absent
        // route, happens on the native side.
        return native_maneuver(nativeRef, index);
    }

    /** get first maneuver */
    public ModelManeuver nextManeuver()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_nextManeuver(nativeRef);
    }

    /** route model */
    public RouteModel routeModel()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_routeModel(nativeRef);
    }

    /** set manually switch of lanes show for screen mode */
    public void setShowLanes(boolean x)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        // Stores the manual lanes switch natively; getShowLanes reads it back, and this class
        // keeps no Java-side copy.
        native_setShowLanes(nativeRef, x);
    }

    /** whether we should show lanes at current position if available */
    public boolean getShowLanes()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getShowLanes(nativeRef);
    }

    /** set placeholder for speed gauge */
    public void setSpeedGaugePlaceholder(SpeedGaugePlaceholder placeholder)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        // The placeholder object is handed to native code as-is, with no null check here.
        native_setSpeedGaugePlaceholder(nativeRef, placeholder);
    }

    /** whether notifications can be shown */
    public boolean isNotificationsAvailable()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isNotificationsAvailable(nativeRef);
    }

    /** current status bar notification */
    public NotificationMessage statusBarNotification()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_statusBarNotification(nativeRef);
    }

    /** whether status bar notifications are allowed */
    public void setAllowStatusBarNotification(boolean x)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        // Pairs with getAllowStatusBarNotification; the value is held only on the native side.
        native_setAllowStatusBarNotification(nativeRef, x);
    }

    public boolean getAllowStatusBarNotification()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getAllowStatusBarNotification(nativeRef);
    }

    /** notification timeout option */
    public void setNotificationTimeout(int x)
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        // The timeout is passed as a raw int with no range check here.
        native_setNotificationTimeout(nativeRef, x);
    }

    /**
     * Reads back a UiValueDesc rather than the int that setNotificationTimeout takes, so this
     * getter and its setter use different types.
     */
    public com.draravex.djcore.UiValueDesc getNotificationTimeout()
    {
        if(destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getNotificationTimeout(nativeRef);
    }

    /**
     * Frees the native object; it is called only from finalize, after which the flag blocks every
     * other method.
     */
    private native void nativeDestroy(long nativeRef);

    /**
     * The native counterparts mirror the public methods one for one and receive the handle
     * explicitly, since the handle is the only link from this object to its native state.
     */
    private native com.sydeto.SignalConnection native_onSpeedChanged(long _nativeRef, SpeedChangedListener c);

    private native com.sydeto.SignalConnection native_onRoadNameChanged(long _nativeRef, RoadNameChangedListener c);

    private native com.sydeto.SignalConnection native_onLanesChanged(long _nativeRef, LanesChangedListener c);

    private native com.sydeto.SignalConnection native_onManeuverChanged(long _nativeRef, ManeuverChangedListener c);

    private native com.sydeto.SignalConnection native_onNextManeuverChanged(long _nativeRef, NextManeuverChangedListener c);

    private native com.sydeto.SignalConnection native_onRouteChanged(long _nativeRef, RouteChangedListener c);

    private native com.sydeto.SignalConnection native_onShowLanesChanged(long _nativeRef, ShowLanesChangedListener c);

    private native com.sydeto.SignalConnection native_onStatusBarNotificationChanged(long _nativeRef, StatusBarNotificationChangedListener c);

    private native com.sydeto.SignalConnection native_onAllowStatusBarNotificationChanged(long _nativeRef, AllowStatusBarNotificationChangedListener c);

    private native com.sydeto.SignalConnection native_onNotificationTimeoutChanged(long _nativeRef, NotificationTimeoutChangedListener c);

    private native com.draravex.djgauge.ModelSpeed native_speed(long _nativeRef);

    private native String native_roadName(long _nativeRef);

    private native com.draravex.djgauge.LanesState native_lanes(long _nativeRef);

    private native com.draravex.djgauge.ModelManeuver native_maneuver(long _nativeRef, int index);

    private native com.draravex.djgauge.ModelManeuver native_nextManeuver(long _nativeRef);

    private native com.draravex.djrouting.RouteModel native_routeModel(long _nativeRef);

    private native void native_setShowLanes(long _nativeRef, boolean x);

    private native boolean native_getShowLanes(long _nativeRef);

    private native void native_setSpeedGaugePlaceholder(long _nativeRef, com.draravex.djgauge.SpeedGaugePlaceholder placeholder);

    private native boolean native_isNotificationsAvailable(long _nativeRef);

    private native com.draravex.djgauge.NotificationMessage native_statusBarNotification(long _nativeRef);

    private native void native_setAllowStatusBarNotification(long _nativeRef, boolean x);

    private native boolean native_getAllowStatusBarNotification(long _nativeRef);

    private native void native_setNotificationTimeout(long _nativeRef, int x);

    private native com.draravex.djcore.UiValueDesc native_getNotificationTimeout(long _nativeRef);

    /**
     * Handle to the native object, fixed at construction and never changed. It stays set even
     * after nativeDestroy, so only the destroyed flag tells whether it is still valid.
     */
    private final long nativeRef;

    /**
     * Shared guard between finalize and every public method; AtomicBoolean gives cross-thread
     * visibility, since the JVM may run finalize on a different thread than the callers.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
}
