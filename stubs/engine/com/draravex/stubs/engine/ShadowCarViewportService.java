// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djandroidauto.CarViewportService.
package com.draravex.stubs.engine;

import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djandroidauto.Raster;
import com.draravex.djcore.Application;
import com.draravex.djmainscreen.FollowButtonState;
import com.draravex.djmainscreen.FollowerState;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The car screen's map view: it draws nothing (an empty raster) and does not follow the position.
 */
@Implements(CarViewportService.class)
public class ShadowCarViewportService {
    @Implementation
    protected static CarViewportService resolve(Application app) {
        return Engine.resolve(CarViewportService.class);
    }

    @Implementation
    protected FollowerState native_followerState(long nativeRef) {
        return new FollowerState(FollowButtonState.NO_FOLLOW);
    }

    @Implementation
    protected SignalConnection native_onFollowerStateChanged(long nativeRef, CarViewportService.FollowerStateChangedListener listener) {
        return Engine.connect(nativeRef, "FollowerStateChanged", listener);
    }

    @Implementation
    protected Raster native_getRaster(long nativeRef, String outputId) {
        return new Raster(new byte[0], 0, 0);
    }
}
