// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djandroidauto.DjAndroidAuto.
package com.draravex.stubs.engine;

import com.draravex.djandroidauto.DjAndroidAuto;
import com.draravex.djcore.Application;
import com.draravex.djsurface.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DjAndroidAuto.class)
public class ShadowDjAndroidAuto {
    @Implementation
    protected static Surface resolveSurface(Application app) {
        return Engine.resolve(Surface.class, "surface.car");
    }
}
