/*
 * Holds at most one signal connection and disconnects the previous one whenever it is replaced.
 */
package com.sydeto;

import java.util.concurrent.atomic.AtomicReference;

public final class SignalConnectionWrapper {
    private final AtomicReference<SignalConnection> connection = new AtomicReference<>();

    public void rebind(SignalConnection c) {
        final SignalConnection ret = connection.getAndSet(c);
        // Nothing is disconnected when the slot was empty or the same connection is set again;
        // with c null, equals is false, so disconnect() still drops the old connection.
        if (ret == null || ret.equals(c))
            return;
        ret.disconnect();
    }

    public void disconnect() {
        rebind(null);
    }
}
