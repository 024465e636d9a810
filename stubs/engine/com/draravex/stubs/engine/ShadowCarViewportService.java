// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djandroidauto.CarViewportService.
package com.draravex.stubs.engine;

import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djandroidauto.Raster;
import com.draravex.djcore.Application;
import com.draravex.djcore.ScreenPosition;
import com.draravex.djmainscreen.FollowButtonState;
import com.draravex.djmainscreen.FollowerState;
import com.draravex.djmap.Theme;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The car screen's map view: it draws icons as plain squares and does not follow the position; it
 * keeps the last gesture and theme it received (CarEngine).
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

    /** An icon (nvt://load?name=&width=&height=&type=) is a plain opaque square of the asked size. */
    @Implementation
    protected Raster native_getRaster(long nativeRef, String outputId) {
        final android.net.Uri uri = android.net.Uri.parse(outputId);
        final int width = Integer.parseInt(uri.getQueryParameter("width"));
        final int height = Integer.parseInt(uri.getQueryParameter("height"));
        final byte[] pixels = new byte[width * height * 4];
        java.util.Arrays.fill(pixels, (byte) 0xff);
        return new Raster(pixels, width, height);
    }

    @Implementation
    protected void native_onScroll(long nativeRef, float deltaX, float deltaY) {
        synchronized (CarEngine.class) {
            CarEngine.scroll = new float[] {deltaX, deltaY};
        }
    }

    @Implementation
    protected void native_onFling(long nativeRef, ScreenPosition from, float velX, float velY) {
        synchronized (CarEngine.class) {
            CarEngine.flingFrom = from;
            CarEngine.fling = new float[] {velX, velY};
        }
    }

    @Implementation
    protected void native_onScale(long nativeRef, float scale, float focusX, float focusY) {
        synchronized (CarEngine.class) {
            CarEngine.scale = new float[] {scale, focusX, focusY};
        }
    }

    @Implementation
    protected void native_setTheme(long nativeRef, Theme theme) {
        synchronized (CarEngine.class) {
            CarEngine.theme = theme;
        }
    }
}
