/*
 * Java handle for a native signal connection, identified by a nonzero native reference. disconnect
 * forwards to native code, and finalization destroys the native object at most once, guarded by an
 * atomic flag that disconnect also checks.
 */
package com.sydeto;

import java.util.concurrent.atomic.AtomicBoolean;

public class SignalConnection {
    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public void disconnect() {
        if (this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        nativeDisconnect(this.nativeRef);
    }

    private SignalConnection(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() {
        // getAndSet ensures the native object is destroyed only once, even if finalize is entered
        // twice.
        if (!this.destroyed.getAndSet(true))
            nativeDestroy(this.nativeRef);
    }

    private native void nativeDisconnect(long _nativeRef);

    private native void nativeDestroy(long _nativeRef);

}
