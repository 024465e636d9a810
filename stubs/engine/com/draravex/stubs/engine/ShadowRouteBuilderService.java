// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djrouting.RouteBuilderService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djmap.ViewportMask;
import com.draravex.djrouting.RouteBuilderService;
import com.draravex.djrouting.RouteBuilderSessionState;
import com.draravex.djrouting.UserRoutePoint;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * The route builder: a session holds one route to a known place (CarEngine).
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

    @Implementation
    protected UserRoutePoint native_makeRoutePoint(long nativeRef, DataObjectId objectId) {
        return CarEngine.makeRoutePoint(objectId);
    }

    @Implementation
    protected long native_startNewSession(long nativeRef, EnumSet<ViewportMask> viewports, ArrayList<UserRoutePoint> points) {
        return CarEngine.startRouteSession(points);
    }

    @Implementation
    protected RouteBuilderSessionState native_getSessionState(long nativeRef, long sessionId) {
        return CarEngine.routeSessionState(sessionId);
    }

    @Implementation
    protected void native_cleanup(long nativeRef, long sessionId) {
        CarEngine.cleanupRouteSession(sessionId);
    }

    @Implementation
    protected long native_getNavigationSessionId(long nativeRef) {
        return CarEngine.navigationSession();
    }
}
