/*
 * Wraps the native application core behind a nonzero handle. The static builder returns an
 * ApplicationXBuilder and the static instance returns an Application, both from native code. The
 * start, shutdown and setActivityState methods drive the lifecycle, state reads the current
 * ApplicationState, and onStateChanged registers a listener that takes no arguments. Each instance
 * method checks the destroyed flag, throwing IllegalStateException after release, and then calls
 * its native counterpart with nativeRef. The handle is freed at most once, from finalize.
 */
package com.draravex.djcore;

import com.sydeto.SignalConnection;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Application {

    public interface StateChangedListener {
        void onStateChanged();
    }

    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    public static native ApplicationXBuilder builder(boolean addCoreAppFactory);

    public static native Application instance();

    public Application(long nativeRef) {
        if (nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // Only the first call sees false from getAndSet, so nativeDestroy runs at most once for
        // this handle.
        if (!destroyed.getAndSet(true)) nativeDestroy(nativeRef);
        super.finalize();
    }

    public SignalConnection onStateChanged(StateChangedListener listener) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onStateChanged(nativeRef, listener);
    }

    /**
     * The target milestone is forwarded unchanged; the Java side does not check it against the
     * current state.
     */
    public void start(StartupMilestonePriority toMilestone) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_start(this.nativeRef, toMilestone);
    }

    public void shutdown(boolean force) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_shutdown(this.nativeRef, force);
    }

    public ApplicationState state() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_state(this.nativeRef);
    }

    public void setActivityState(ActivityState state) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_setActivityState(this.nativeRef, state);
    }

    /**
     * Does not set the destroyed flag, so the Java-side checks still pass after cleanup and later
     * calls reach native code.
     */
    public void cleanup() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_cleanup(this.nativeRef);
    }
    /** only to be called from finalize() */
    private native void nativeDestroy(long nativeRef);

    private native SignalConnection native_onStateChanged(long nativeRef, StateChangedListener listener);

    private native void native_start(long nativeRef, StartupMilestonePriority toMilestone);

    private native void native_shutdown(long nativeRef, boolean force);

    private native ApplicationState native_state(long nativeRef);

    private native void native_setActivityState(long nativeRef, ActivityState state);

    private native void native_cleanup(long nativeRef);

}
