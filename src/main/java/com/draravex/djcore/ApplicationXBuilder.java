/*
 * Native-backed builder handle. build and buildWithListener each return an Application created in
 * native code; the second also passes an ApplicationListener. cleanup forwards a separate native
 * call. Each method checks the destroyed flag and throws IllegalStateException after finalize has
 * released the handle, which happens at most once. Instances come from Application.builder, and an
 * instance can be passed to DjAndroidAuto.initialize.
 */
package com.draravex.djcore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ApplicationXBuilder {

    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    public ApplicationXBuilder(long nativeRef) {
        if (nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet lets only the first finalize call release the native builder.
        if (!destroyed.getAndSet(true)) nativeDestroy(nativeRef);
        super.finalize();
    }

    public Application build() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_build(this.nativeRef);
    }

    /**
     * The listener goes to native code without a null check.
     */
    public Application buildWithListener(ApplicationListener listener) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_buildWithListener(this.nativeRef, listener);
    }

    /**
     * Leaves the destroyed flag false, so build can still be called afterwards as far as the Java
     * checks go.
     */
    public void cleanup() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_cleanup(this.nativeRef);
    }
    /** only to be called from finalize() */
    private native void nativeDestroy(long nativeRef);

    private native Application native_build(long nativeRef);

    private native Application native_buildWithListener(long nativeRef, ApplicationListener listener);

    private native void native_cleanup(long nativeRef);

}
