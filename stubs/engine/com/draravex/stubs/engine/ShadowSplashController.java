// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djmainscreen.SplashController.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djmainscreen.SplashController;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SplashController.class)
public class ShadowSplashController {
    @Implementation
    protected static SplashController resolve(Application application) {
        return Engine.resolve(SplashController.class);
    }

    @Implementation
    protected SignalConnection native_onSplashMessageChanged(long nativeRef, SplashController.SplashMessageChangedListener listener) {
        return Engine.connect(nativeRef, "SplashMessageChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onShowResults(long nativeRef, SplashController.ShowResultsListener listener) {
        return Engine.connect(nativeRef, "ShowResults", listener);
    }

    @Implementation
    protected String native_splashMessage(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.splashMessage;
        }
    }
}
