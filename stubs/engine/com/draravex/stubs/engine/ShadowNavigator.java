// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djrouting.Navigator.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djrouting.Navigator;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The navigator: it never has a position or a route.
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
}
