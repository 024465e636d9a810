// Stands in for the native engine (not part of this repository): starts each test with a new engine.
package com.draravex.stubs.engine;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Robolectric calls the @Resetter methods only of the shadows it generated itself; this provider
 * (META-INF/services) resets the engine's state around each test, as a new process would.
 */
public class EngineReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowSignalConnection.reset();
        ShadowMainViewportServiceTheme.reset();
        ShadowMapEventHandler.reset();
        ShadowSurface.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
