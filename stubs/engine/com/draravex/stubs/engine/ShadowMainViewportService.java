// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djmainscreen.MainViewportService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djmainscreen.FollowButtonState;
import com.draravex.djmainscreen.FollowerState;
import com.draravex.djmainscreen.MainViewportService;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The main screen's map view: it draws nothing and does not follow the position.
 */
@Implements(MainViewportService.class)
public class ShadowMainViewportService {
    @Implementation
    protected static MainViewportService resolve(Application app) {
        return Engine.resolve(MainViewportService.class);
    }

    @Implementation
    protected SignalConnection native_onMapThemeChanged(long nativeRef, MainViewportService.MapThemeChangedListener listener) {
        return Engine.connect(nativeRef, "MapThemeChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onFollowerStateChanged(long nativeRef, MainViewportService.FollowerStateChangedListener listener) {
        return Engine.connect(nativeRef, "FollowerStateChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onMainActivityStateChanged(long nativeRef, MainViewportService.MainActivityStateChangedListener listener) {
        return Engine.connect(nativeRef, "MainActivityStateChanged", listener);
    }

    @Implementation
    protected FollowerState native_followerState(long nativeRef) {
        return new FollowerState(FollowButtonState.NO_FOLLOW);
    }
}
