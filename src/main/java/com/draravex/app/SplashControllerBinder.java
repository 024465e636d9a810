/*
 * Caches the splash controller's current message and the main screen surface's readiness in one
 * DelegateData object guarded by dataLock, and pushes it to a weakly held delegate on the main
 * thread. init and bindServices subscribe to signals and seed the data, then notify. Later signal
 * callbacks update a field and notify again. Show-results events are not cached; they are
 * forwarded straight to the delegate. bindDelegate notifies at once, so a new delegate sees the
 * current state without waiting for a signal.
 */
package com.draravex.app;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.djmainscreen.SplashController;
import com.draravex.djsurface.Surface;
import com.draravex.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashControllerBinder implements Surface.ReadyListener,
        SplashController.SplashMessageChangedListener, SplashController.ShowResultsListener
{
    private final SignalConnectionWrapper scSplashMessageChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scDialogMessageChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scMainScreenReady = new SignalConnectionWrapper();

    public static class DelegateData
    {
        public String message = "";
        /**
         * Becomes true only through onReady; bindServices and unbindServices both set it back to
         * false.
         */
        public Boolean mainScreenReady = false;
    }

    public interface Delegate
    {
        void onDataChanged(DelegateData data);
        void onShowResults(String title, ArrayList results);
    }

    public void init()
    {
        // The lambda runs only when a controller object is bound; otherwise nothing is subscribed
        // and the message is not updated, but notifyDelegate below still runs.
        DraravexApplication.splashController().safeCallOnAny(o -> {
            SplashController splashController = o;
            scSplashMessageChanged.rebind(splashController.onSplashMessageChanged(SplashControllerBinder.this));
            scDialogMessageChanged.rebind(splashController.onShowResults(SplashControllerBinder.this));
            synchronized (dataLock)
            {
                this.data.message = o.splashMessage();
            }
        });
        // safeCallOnAny runs the lambda synchronously on this thread, so the message is already
        // stored when this notification is sent.
        notifyDelegate();
    }

    public void bindServices()
    {
        DraravexApplication.mainScreenSurface().safeCallOnAny(o -> {
            scMainScreenReady.rebind(o.onReady(SplashControllerBinder.this));
            synchronized (dataLock)
            {
                this.data.mainScreenReady = false;
            }
        });
        notifyDelegate();
    }

    public void unbindServices()
    {
        scSplashMessageChanged.disconnect();
        scMainScreenReady.disconnect();
        synchronized (dataLock)
        {
            this.data.message = "";
            this.data.mainScreenReady = false;
        }
    }

    public void bindDelegate(Delegate delegate)
    {
        synchronized (delegateLock)
        {
            // The delegate is held weakly, so this binder does not keep it alive; any earlier
            // delegate is no longer notified.
            this.delegate = new WeakReference<>(delegate);
        }
        notifyDelegate();
    }

    public void unbindDelegate()
    {
        synchronized (delegateLock)
        {
            // Empties the current reference, so later notifications find null and are skipped
            // until bindDelegate is called again.
            delegate.clear();
        }
    }

    @Override
    public void onSplashMessageChanged()
    {
        DraravexApplication.splashController().safeCallOnAny(o -> {
            synchronized (dataLock)
            {
                data.message = o.splashMessage();
            }
            // Notification is sent only when the controller is bound and the message was
            // refreshed.
            notifyDelegate();
        });
    }

    @Override
    public void onReady()
    {
        synchronized (dataLock)
        {
            data.mainScreenReady = true;
        }
        notifyDelegate();
    }

    @Override
    public void onShowResults(String message, ArrayList data)
    {
        // The results are not stored; if no delegate is bound when this runs on the main thread,
        // they are dropped.
        ThreadUtils.postOnMain(() -> {
            synchronized (delegateLock)
            {
                Delegate currentDelegate = delegate.get();
                if (currentDelegate != null)
                {
                    currentDelegate.onShowResults(message, data);
                }
            }
        });
    }

    private void notifyDelegate()
    {
        // Reposts itself, so onDataChanged is always delivered on the main thread.
        if (!ThreadUtils.isMainThread())
        {
            ThreadUtils.postOnMain(this::notifyDelegate);
            return;
        }

        DelegateData dataToNotify;
        synchronized (dataLock)
        {
            // Only the reference is taken, so the delegate receives the same DelegateData instance
            // every time, and later updates change it in place.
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

    private final Object dataLock = new Object();
    private final DelegateData data = new DelegateData();

    private final Object delegateLock = new Object();
    /**
     * Starts empty so get() returns null until bindDelegate is called.
     */
    private WeakReference<Delegate> delegate = new WeakReference<>(null);
}
