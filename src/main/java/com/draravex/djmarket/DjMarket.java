/*
 * Java face of a native market library. Static native calls configure activation, initialize the
 * library with DjMarketParams, and query ids and the billing type. Each instance wraps a non-zero
 * native pointer that is released on finalization.
 */
package com.draravex.djmarket;

import com.draravex.djcore.ApplicationXBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DjMarket {
    public DjMarket(long nativeRef) {
        if (nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    //MARK:- Initializing Api
    public static native void initializeActivationConfiguration(
            ApplicationXBuilder builder,
            String initLicense,
            String updateConfigUrl,
            boolean isGooglePlayExists);

    public static native void initialize(ApplicationXBuilder builder, DjMarketParams params);

    public static native String applicationMarker();

    public static native String computerId();

    public native static String computerSerial();

    public static native BillingType getBillingType();

    //MARK:- GC
    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private native void nativeDestroy(long nativeRef);

    @Override
    protected void finalize() throws Throwable {
        // getAndSet makes the native release run at most once per instance, even if finalize is
        // invoked more than once.
        if (!destroyed.getAndSet(true)) nativeDestroy(nativeRef);

        super.finalize();
    }
}
