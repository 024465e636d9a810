/*
 * Owns a native handle that is released at most once, and exposes static native entry points for
 * initialization, the core loop and cleanup.
 */
package com.draravex.djandroid;

import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationXBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DjAndroid {

    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public DjAndroid(long nativeRef) {
        // Zero is rejected here, so finalize can never pass a zero handle to nativeDestroy.
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet flips the flag atomically, so nativeDestroy runs at most once even if finalize
        // were reached twice.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(this.nativeRef);
        }
        super.finalize();
    }

    public static native ApplicationXBuilder initialize(PlatformInfo info);

    public static native void startCoreLoop(Application application);

    public static native void cleanup();

    private native void nativeDestroy(long ref);
}
