/*
 * Subscribes to the gauge service's status-bar-notification and maneuver signals. It keeps the
 * latest values of both in one DelegateData guarded by dataLock and hands that object to a weakly
 * held delegate on the main thread. bindServices seeds both fields from the service and notifies.
 * Each signal callback re-reads only its own field, then notifies. bindDelegate notifies
 * immediately with whatever is cached.
 */
package com.draravex.app;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.djgauge.GaugeService;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djgauge.NotificationMessage;
import com.draravex.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class StatusServiceBinder implements GaugeService.StatusBarNotificationChangedListener, GaugeService.ManeuverChangedListener
{
    /**
     * Static, so every StatusServiceBinder instance shares these two connections.
     */
    private final static SignalConnectionWrapper scStatusBarNotificationChanged = new SignalConnectionWrapper();
    private final static SignalConnectionWrapper scManeuverChanged = new SignalConnectionWrapper();

    public static class DelegateData
    {
        public NotificationMessage message;
        public ModelManeuver maneuver;
    }

    public interface Delegate
    {
        void onDataChanged(DelegateData data);
    }

    public void bindServices()
    {
        DraravexApplication.gaugeService().safeCallOnAny(o -> {
            scStatusBarNotificationChanged.rebind(o.onStatusBarNotificationChanged(StatusServiceBinder.this));
            scManeuverChanged.rebind(o.onManeuverChanged(StatusServiceBinder.this));
            synchronized (dataLock)
            {
                // Reads the maneuver at index 0, the same index onManeuverChanged uses.
                data.maneuver = o.maneuver(0);
                data.message = o.statusBarNotification();
            }
        });
        notifyDelegate();
    }

    public void unbindServices()
    {
        // Only the connections are dropped; cached data and the delegate stay as they were.
        scManeuverChanged.disconnect();
        scStatusBarNotificationChanged.disconnect();
    }

    public void bindDelegate(Delegate delegate)
    {
        synchronized (delegateLock)
        {
            this.delegate = new WeakReference<>(delegate);
        }
        notifyDelegate();
    }

    public void unbindDelegate()
    {
        synchronized (delegateLock)
        {
            delegate.clear();
        }
    }

    @Override
    public void onStatusBarNotificationChanged()
    {
        // Runs only when a gauge service object is bound; otherwise neither the field nor the
        // delegate is updated.
        DraravexApplication.gaugeService().safeCallOnAny(o -> {
            synchronized (dataLock)
            {
                data.message = o.statusBarNotification();
            }
            notifyDelegate();
        });
    }

    @Override
    public void onManeuverChanged() {
        DraravexApplication.gaugeService().safeCallOnAny(o -> {
            synchronized (dataLock)
            {
                data.maneuver = o.maneuver(0);
            }
            notifyDelegate();
        });
    }

    private final Object dataLock = new Object();
    private final DelegateData data = new DelegateData();

    private final Object delegateLock = new Object();
    private WeakReference<Delegate> delegate = new WeakReference<>(null);

    private void notifyDelegate()
    {
        // Reposts itself so onDataChanged always runs on the main thread.
        if (!ThreadUtils.isMainThread())
        {
            ThreadUtils.postOnMain(this::notifyDelegate);
            return;
        }

        DelegateData dataToNotify;
        synchronized (dataLock)
        {
            // Copies the reference only; the delegate sees the same mutable instance on every
            // call.
            dataToNotify = data;
        }

        synchronized (delegateLock)
        {
            Delegate currentDelegate = delegate.get();
            if (currentDelegate != null)
            {
                currentDelegate.onDataChanged(dataToNotify);
            }
        }
    }
}
