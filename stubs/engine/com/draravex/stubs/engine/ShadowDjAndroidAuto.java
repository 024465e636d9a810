// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djandroidauto.DjAndroidAuto.
package com.draravex.stubs.engine;

import com.draravex.djandroidauto.DjAndroidAuto;
import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationXBuilder;
import com.draravex.djsurface.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The car module: registered on the engine's builder (it starts with no places, sessions or
 * routes, see CarEngine), it serves the car screen's surface.
 */
@Implements(DjAndroidAuto.class)
public class ShadowDjAndroidAuto {
    @Implementation
    protected static void initialize(ApplicationXBuilder xBuilder) {
        CarEngine.reset();
    }

    @Implementation
    protected static Surface resolveSurface(Application app) {
        return Engine.resolve(Surface.class, "surface.car");
    }
}
