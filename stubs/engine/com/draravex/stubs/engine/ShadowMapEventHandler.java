// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djsurface.MapEventHandler.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djsurface.MapEventHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapEventHandler.class)
public class ShadowMapEventHandler {
    @Implementation
    protected static MapEventHandler resolveMainScreen(Application app) {
        return Engine.resolve(MapEventHandler.class);
    }
}
