// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djrouting.RouteBuilderService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djrouting.RouteBuilderService;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The route builder: it builds no routes.
 */
@Implements(RouteBuilderService.class)
public class ShadowRouteBuilderService {
    @Implementation
    protected static RouteBuilderService resolve(Application context) {
        return Engine.resolve(RouteBuilderService.class);
    }

    @Implementation
    protected SignalConnection native_onReady(long nativeRef, RouteBuilderService.ReadyListener listener) {
        return Engine.connect(nativeRef, "Ready", listener);
    }

    @Implementation
    protected SignalConnection native_onSessionChanged(long nativeRef, RouteBuilderService.SessionChangedListener listener) {
        return Engine.connect(nativeRef, "SessionChanged", listener);
    }
}
