// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djsurface.Surface.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djcore.WindowGeometry;
import com.draravex.djsurface.ApertureParams;
import com.draravex.djsurface.Surface;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * A surface is ready once the platform has created its window (onCreated), and unready once the
 * window is gone (onDestroy).
 */
@Implements(Surface.class)
public class ShadowSurface {
    private static WindowGeometry geometry;

    /** The window geometry of the last surface the platform created (onCreated), or null. */
    public static synchronized WindowGeometry createdGeometry() {
        return geometry;
    }

    @Resetter
    public static synchronized void reset() {
        geometry = null;
    }

    @Implementation
    protected static Surface resolveMainScreen(Application app) {
        return Engine.resolve(Surface.class, "surface.main");
    }

    @Implementation
    protected SignalConnection native_onReady(long nativeRef, Surface.ReadyListener listener) {
        return Engine.connect(nativeRef, "Ready", listener);
    }

    @Implementation
    protected SignalConnection native_onUnready(long nativeRef, Surface.UnreadyListener listener) {
        return Engine.connect(nativeRef, "Unready", listener);
    }

    @Implementation
    protected void native_onCreated(long nativeRef, long engineRef, WindowGeometry windowGeometry,
                                    ApertureParams initialApertureParams) {
        synchronized (ShadowSurface.class) {
            geometry = windowGeometry;
        }
        Engine.fire(nativeRef, "Ready", (Surface.ReadyListener l) -> l.onReady());
    }

    @Implementation
    protected void native_onDestroy(long nativeRef) {
        Engine.fire(nativeRef, "Unready", (Surface.UnreadyListener l) -> l.onUnready());
    }
}
