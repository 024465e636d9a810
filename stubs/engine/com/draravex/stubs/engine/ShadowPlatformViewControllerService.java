// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djmainscreen.PlatformViewControllerService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djmainscreen.PlatformViewControllerService;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PlatformViewControllerService.class)
public class ShadowPlatformViewControllerService {
    @Implementation
    protected static PlatformViewControllerService resolve(Application application) {
        return Engine.resolve(PlatformViewControllerService.class);
    }

    @Implementation
    protected SignalConnection native_onBrightnessChanged(long nativeRef, PlatformViewControllerService.BrightnessChangedListener listener) {
        return Engine.connect(nativeRef, "BrightnessChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onFullScreenChanged(long nativeRef, PlatformViewControllerService.FullScreenChangedListener listener) {
        return Engine.connect(nativeRef, "FullScreenChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onClose(long nativeRef, PlatformViewControllerService.CloseListener listener) {
        return Engine.connect(nativeRef, "Close", listener);
    }

    @Implementation
    protected boolean native_isMaxBrightness(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.maxBrightness;
        }
    }

    @Implementation
    protected boolean native_isFullScreen(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.fullScreen;
        }
    }
}
