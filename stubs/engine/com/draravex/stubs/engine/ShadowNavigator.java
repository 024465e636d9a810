// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djrouting.Navigator.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djrouting.Navigator;
import com.draravex.djrouting.RoutePositionModel;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The navigator: free drive, or on the route the car screens went by (CarEngine).
 */
@Implements(Navigator.class)
public class ShadowNavigator {
    @Implementation
    protected static Navigator resolve(Application app) {
        return Engine.resolve(Navigator.class);
    }

    @Implementation
    protected SignalConnection native_onPositionChanged(long nativeRef, Navigator.PositionChangedListener listener) {
        return Engine.connect(nativeRef, "PositionChanged", listener);
    }

    @Implementation
    protected RoutePositionModel native_getPositionModel(long nativeRef) {
        return CarEngine.positionModel();
    }
}
