// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djgauge.GaugeService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djgauge.GaugeService;
import com.draravex.djgauge.LanesState;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djgauge.NotificationMessage;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The guidance gauges: the maneuver, next maneuver, lanes and status bar notification that Engine
 * reports.
 */
@Implements(GaugeService.class)
public class ShadowGaugeService {
    @Implementation
    protected static GaugeService resolve(Application application) {
        return Engine.resolve(GaugeService.class);
    }

    @Implementation
    protected SignalConnection native_onLanesChanged(long nativeRef, GaugeService.LanesChangedListener listener) {
        return Engine.connect(nativeRef, "LanesChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onManeuverChanged(long nativeRef, GaugeService.ManeuverChangedListener listener) {
        return Engine.connect(nativeRef, "ManeuverChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onNextManeuverChanged(long nativeRef, GaugeService.NextManeuverChangedListener listener) {
        return Engine.connect(nativeRef, "NextManeuverChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onStatusBarNotificationChanged(long nativeRef, GaugeService.StatusBarNotificationChangedListener listener) {
        return Engine.connect(nativeRef, "StatusBarNotificationChanged", listener);
    }

    @Implementation
    protected LanesState native_lanes(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.lanes;
        }
    }

    /** The stand-in keeps one current maneuver and serves it whatever index is asked. */
    @Implementation
    protected ModelManeuver native_maneuver(long nativeRef, int index) {
        synchronized (Engine.class) {
            return Engine.maneuver;
        }
    }

    @Implementation
    protected ModelManeuver native_nextManeuver(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.nextManeuver;
        }
    }

    @Implementation
    protected NotificationMessage native_statusBarNotification(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.statusBarNotification;
        }
    }
}
