/*
 * Relays the activity's lifecycle state to the core Application, and waits for the core to report
 * CORE_STARTED before it forwards a launch Intent and notifies the bound delegate. bindServices
 * keeps the Application through a weak reference, replays the last known activity state into it
 * and subscribes to main-viewport state changes. Each change reruns sendPendingIntent and
 * notifyDelegate, so work queued before the core started is delivered once it has. Separate locks
 * guard the application reference, the pending intent and the delegate.
 */
package com.draravex.app;

import android.content.Intent;
import android.net.Uri;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.djcore.ActivityState;
import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationState;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.djmainscreen.MainIntentParser;
import com.draravex.djmainscreen.MainViewportService;
import com.draravex.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class ActivityStateBinder implements MainViewportService.MainActivityStateChangedListener {

    public interface Delegate {
        void onCoreStarted();
    }

    private final Object applicationLock = new Object();
    /**
     * Volatile and kept even while no Application is bound, so bindServices can replay the latest
     * state into a newly bound Application.
     */
    private volatile ActivityState coreActivityState = ActivityState.UNINITIALIZED;

    private WeakReference<Application> application = new WeakReference<>(null);
    /**
     * Holds the main-viewport state-change subscription; it is rebound on each bindServices and
     * disconnected in unbindServices.
     */
    private final SignalConnectionWrapper scStateChanged = new SignalConnectionWrapper();

    private final Object intentLock = new Object();
    /**
     * Only the most recent intent is kept, so a second pushIntent before the core starts replaces
     * the first.
     */
    private Intent intent;

    private final Object delegateLock = new Object();
    private WeakReference<Delegate> delegate = new WeakReference<>(null);
    /**
     * Limits onCoreStarted to one call per bound delegate; binding or unbinding a delegate resets
     * it.
     */
    private boolean delegateNotified = false;

    public void bindServices(Application application) {
        if (application != null) {
            synchronized (applicationLock) {
                this.application = new WeakReference<>(application);
                this.application.get().setActivityState(coreActivityState);
            }
        }

        DraravexApplication.mainViewport().safeCallOnAny(svc -> {
            scStateChanged.rebind(svc.onMainActivityStateChanged(this));
            // Called directly so that an intent or delegate already waiting is handled now,
            // without waiting for the next state change.
            onMainActivityStateChanged();
        });

        // Covers the case where the core had already started before these services were bound.
        notifyDelegate();
    }

    public void unbindServices() {
        synchronized (applicationLock) {
            this.application.clear();
        }

        scStateChanged.disconnect();
    }

    public void bindDelegate(Delegate delegate) {
        synchronized (delegateLock) {
            this.delegate = new WeakReference<>(delegate);
            this.delegateNotified = false;
        }

        notifyDelegate();
    }

    public void unbindDelegate() {
        synchronized (delegateLock) {
            this.delegate.clear();
            this.delegateNotified = false;
        }
    }

    public void setActivityState(ActivityState activityState) {
        synchronized (applicationLock) {
            coreActivityState = activityState;
            Application application = this.application.get();
            if (application != null) {
                application.setActivityState(coreActivityState);
            }
        }
    }

    /**
     * Yields INITIAL while no Application is bound or after the weak reference is cleared, so
     * CORE_STARTED checks fail until one is bound.
     */
    public ApplicationState getCoreState() {
        ApplicationState activityState = ApplicationState.INITIAL;
        synchronized (applicationLock) {
            Application application = this.application.get();
            if (application != null) {
                activityState = application.state();
            }
        }

        return activityState;
    }

    void pushIntent(final Intent intent) {
        // Null intents are ignored, so they never wipe a pending intent.
        if (intent != null) {
            synchronized (intentLock) {
                this.intent = intent;
                sendPendingIntent();
            }
        }
    }

    @Override
    public void onMainActivityStateChanged() {
        sendPendingIntent();
        notifyDelegate();
    }

    /**
     * Forwards only while the core is CORE_STARTED, and then clears the pending intent even when
     * it had no data URI, so such intents are dropped rather than retried. A missing binary-data
     * extra is sent as an empty string. pushIntent calls this with intentLock already held, which
     * the reentrant monitor allows.
     */
    private void sendPendingIntent() {
        synchronized (intentLock) {
            if (getCoreState().getLifecycleState() == CoreLifecycleState.CORE_STARTED) {
                final Intent intent = this.intent;
                if (intent != null) {
                    final Uri data = intent.getData();
                    if (data != null) {
                        DraravexApplication.mainIntentParser().safeCallOnAny(svc -> {
                            final String dataString = intent.getStringExtra("LaunchDispatch.binaryData");
                            svc.addPendingIntent(new com.draravex.djintents.Intent(data.toString(),
                                    dataString == null ? "" : dataString));
                        });
                    }
                }
                this.intent = null;
            }
        }
    }

    /**
     * Reposts itself until it runs on the main thread, so onCoreStarted is only ever called there;
     * the flag is set only after the callback returns.
     */
    private void notifyDelegate() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(this::notifyDelegate);
        } else if (getCoreState().getLifecycleState() == CoreLifecycleState.CORE_STARTED) {
            synchronized (delegateLock) {
                final Delegate delegate = this.delegate.get();
                if (delegate != null && !delegateNotified) {
                    delegate.onCoreStarted();
                    delegateNotified = true;
                }
            }
        }
    }
}
