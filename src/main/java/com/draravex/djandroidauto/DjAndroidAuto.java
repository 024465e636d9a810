/*
 * Ties a native object's lifetime to Java garbage collection: the nonzero handle is released at
 * most once, from finalize, guarded by getAndSet on the destroyed flag. The class also offers two
 * static native entry points: initialize takes an ApplicationXBuilder, and resolveSurface returns
 * a Surface for a given Application.
 */
package com.draravex.djandroidauto;

import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationXBuilder;
import com.draravex.djsurface.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DjAndroidAuto {

    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    public static native Surface resolveSurface(Application app);

    public static native void initialize(ApplicationXBuilder xBuilder);

    public DjAndroidAuto(long nativeRef) {
        if (nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // Only the first finalize call sees false from getAndSet and frees the handle.
        if (!destroyed.getAndSet(true)) nativeDestroy(nativeRef);
        super.finalize();
    }
    /** only to be called from finalize() */
    private native void nativeDestroy(long nativeRef);

}
