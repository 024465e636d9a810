/*
 * Builds Result values through static native factories, one per outcome: success with strings,
 * cancellation, and failure with an error code, with strings, or with both. An instance only wraps
 * a nonzero native reference, which finalize releases at most once.
 */
package com.draravex.djcore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultUtils {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    public ResultUtils(long nativeRef) {
        if (nativeRef == 0L) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // Release the native peer only once
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    private native void nativeDestroy(long nativeRef);

    public static native Result success(/*in*/ String caption,
                                        /*in*/ String message);

    public static native Result canceled();

    public static native Result failed1(/*in*/ ErrorCode error);

    public static native Result failed2(/*in*/ String caption,
                                        /*in*/ String message);

    public static native Result failed3(/*in*/ ErrorCode error,
                                        /*in*/ String caption,
                                        /*in*/ String message);
}
