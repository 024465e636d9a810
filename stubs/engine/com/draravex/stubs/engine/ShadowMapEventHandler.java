// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djsurface.MapEventHandler.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djcore.WindowGeometry;
import com.draravex.djsurface.MapEventHandler;
import com.draravex.djsurface.PointerData;
import com.draravex.djsurface.ViewportMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's input: the pointer data and the viewport metrics the platform hands over are
 * kept, in order, for pointerEvents and viewportMetrics to read back.
 */
@Implements(MapEventHandler.class)
public class ShadowMapEventHandler {
    private static final List<PointerData> pointers = new ArrayList<>();
    private static final List<Object[]> metrics = new ArrayList<>();

    @Implementation
    protected static MapEventHandler resolveMainScreen(Application app) {
        return Engine.resolve(MapEventHandler.class);
    }

    @Implementation
    protected void native_onPointerEvents(long nativeRef, ArrayList<PointerData> data) {
        synchronized (pointers) {
            pointers.addAll(data);
        }
    }

    @Implementation
    protected void native_updateViewportMetrics(long nativeRef, WindowGeometry windowGeometry, ViewportMetrics viewportMetrics) {
        synchronized (metrics) {
            metrics.add(new Object[] {windowGeometry, viewportMetrics});
        }
    }

    /** Every pointer the platform reported, oldest first. */
    public static List<PointerData> pointerEvents() {
        synchronized (pointers) {
            return new ArrayList<>(pointers);
        }
    }

    /** The geometry and metrics of each updateViewportMetrics, oldest first: {WindowGeometry, ViewportMetrics}. */
    public static List<Object[]> viewportMetrics() {
        synchronized (metrics) {
            return new ArrayList<>(metrics);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (pointers) {
            pointers.clear();
        }
        synchronized (metrics) {
            metrics.clear();
        }
    }
}
