// Stands in for the native engine (not part of this repository): serves the native methods of com.sydeto.SignalConnection.
package com.draravex.stubs.engine;

import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * A connection's handle names its listener in the engine; disconnect removes the listener.
 * Releasing the handle alone leaves the listener connected.
 */
@Implements(SignalConnection.class)
public class ShadowSignalConnection {
    @Implementation
    protected void nativeDisconnect(long nativeRef) {
        Engine.disconnect(nativeRef);
    }

    @Resetter
    public static void reset() {
        Engine.reset();
    }
}
