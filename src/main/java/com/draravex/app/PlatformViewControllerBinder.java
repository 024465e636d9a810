/*
 * Keeps one UI delegate in step with the core's platform-view controller and main viewport.
 * bindServices connects four signals and reads brightness, full-screen state and map theme into
 * one shared DelegateData under dataLock. Each change signal re-reads only its own field and
 * pushes the data to the delegate on the main thread. The delegate is held through a WeakReference
 * guarded by delegateLock, and binding one immediately sends it the current data.
 */
package com.draravex.app;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.djmainscreen.MainViewportService;
import com.draravex.djmainscreen.PlatformViewControllerService;
import com.draravex.djmap.Theme;
import com.draravex.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class PlatformViewControllerBinder implements PlatformViewControllerService.BrightnessChangedListener,
                                                     PlatformViewControllerService.FullScreenChangedListener,
                                                     PlatformViewControllerService.CloseListener,
                                                     MainViewportService.MapThemeChangedListener {

    /**
     * Defaults are false and false, and mapTheme stays null until the viewport has been read once.
     */
    public static class DelegateData {
        boolean isMaxBrightness = false;
        boolean isFullScreen = false;
        Theme mapTheme;
    }

    public interface Delegate {
        void onDataChanged(DelegateData data);
        void onClose();
    }

    /**
     * dataLock guards the fields of data and delegateLock guards the delegate reference;
     * notifyDelegate takes them one after the other, never nested.
     */
    private final Object dataLock = new Object();
    private final DelegateData data = new DelegateData();

    private final Object delegateLock = new Object();
    /**
     * Starts empty, so notifications sent before bindDelegate reach no one.
     */
    private WeakReference<Delegate> delegate = new WeakReference<>(null);

    private final SignalConnectionWrapper scOnFullScreenChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scOnBrightnessChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scDoLeave = new SignalConnectionWrapper();

    private final SignalConnectionWrapper scThemeChange = new SignalConnectionWrapper();

    public void bindServices() {
        DraravexApplication.mainPlatformViewController().safeCallOnAny(given -> {
            PlatformViewControllerService controller = given;
            scOnFullScreenChanged.rebind(controller.onFullScreenChanged(this));
            scOnBrightnessChanged.rebind(controller.onBrightnessChanged(this));
            scDoLeave.rebind(controller.onClose(this));
            synchronized (dataLock) {
                data.isMaxBrightness = controller.isMaxBrightness();
                data.isFullScreen = controller.isFullScreen();
            }
        });
        DraravexApplication.mainViewport().safeCallOnAny(given -> {
            MainViewportService viewport = given;
            scThemeChange.rebind(viewport.onMapThemeChanged(this));
            synchronized (dataLock) {
                data.mapTheme = viewport.mapTheme();
            }
        });
        notifyDelegate();
    }

    /**
     * Only the signal connections are dropped; the last data and the delegate stay in place.
     */
    public void unbindServices() {
        scOnFullScreenChanged.disconnect();
        scOnBrightnessChanged.disconnect();
        scDoLeave.disconnect();
        scThemeChange.disconnect();
    }

    public void bindDelegate(Delegate delegate) {
        synchronized (delegateLock) {
            this.delegate = new WeakReference<>(delegate);
        }
        notifyDelegate();
    }

    public void unbindDelegate() {
        synchronized (delegateLock) {
            this.delegate.clear();
        }
    }

    /**
     * When called off the main thread it reposts itself and returns, so onDataChanged is always
     * delivered on the main thread.
     */
    private void notifyDelegate() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(this::notifyDelegate);
            return;
        }
        DelegateData currentData;
        synchronized (dataLock) {
            currentData = data;
        }
        synchronized (delegateLock) {
            // The delegate is weakly held and may already be collected, in which case the update
            // is dropped.
            Delegate d = delegate.get();
            if (d != null) {
                d.onDataChanged(currentData);
            }
        }
    }

    /**
     * Each change handler reads only the field its signal concerns and leaves the others as they
     * were.
     */
    @Override
    public void onBrightnessChanged() {
        DraravexApplication.mainPlatformViewController().safeCallOnAny(given -> {
            PlatformViewControllerService controller = given;
            synchronized (dataLock) {
                data.isMaxBrightness = controller.isMaxBrightness();
            }
            notifyDelegate();
        });
    }

    @Override
    public void onFullScreenChanged() {
        DraravexApplication.mainPlatformViewController().safeCallOnAny(given -> {
            PlatformViewControllerService controller = given;
            synchronized (dataLock) {
                data.isFullScreen = controller.isFullScreen();
            }
            notifyDelegate();
        });
    }

    @Override
    public void onClose() {
        // Unlike notifyDelegate, this calls the delegate on whatever thread delivered the signal.
        synchronized (delegateLock) {
            Delegate d = delegate.get();
            if (d != null) {
                d.onClose();
            }
        }
    }

    @Override
    public void onMapThemeChanged() {
        DraravexApplication.mainViewport().safeCallOnAny(given -> {
            MainViewportService viewport = given;
            synchronized (dataLock) {
                data.mapTheme = viewport.mapTheme();
            }
            notifyDelegate();
        });
    }
}
