/*
 * Java handle for a native platform view controller, identified by the nativeRef value given to
 * the constructor. An instance comes from resolve for an Application or from the public
 * constructor. Callers register brightness, full-screen and close listeners or read two boolean
 * states. Each public method first checks the destroyed flag, throwing IllegalStateException if it
 * is set, and otherwise passes nativeRef to the private native_ method of the same name. The
 * native peer is released only from finalize.
 */
package com.draravex.djmainscreen;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlatformViewControllerService {

    
    public interface BrightnessChangedListener {
        void onBrightnessChanged();
    }

    public interface FullScreenChangedListener {
        void onFullScreenChanged();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Native factory that looks the service up for an Application; no destroyed or null check runs
     * on the Java side here.
     */
    public static native PlatformViewControllerService resolve(Application application);

    /**
     * The three listener types take no arguments, so a brightness handler reads the new state back
     * through isMaxBrightness, and a full-screen handler through isFullScreen; the
     * SignalConnection returned is made by native code and is the caller's only handle on the
     * registration.
     */
    public SignalConnection onBrightnessChanged(BrightnessChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onBrightnessChanged(nativeRef, listener);
    }

    public SignalConnection onFullScreenChanged(FullScreenChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onFullScreenChanged(nativeRef, listener);
    }

    public SignalConnection onClose(CloseListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onClose(nativeRef, listener);
    }

    public boolean isMaxBrightness() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isMaxBrightness(nativeRef);
    }

    public boolean isFullScreen() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isFullScreen(nativeRef);
    }

    private native void nativeDestroy(long nativeRef);

    /**
     * Set only by finalize in this class; each public method reads it before touching nativeRef.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private final long nativeRef;

    /**
     * Zero is rejected with IllegalArgumentException, so no instance holds an empty reference; any
     * other value is kept unchecked for every later native call.
     */
    public PlatformViewControllerService(long nativeRef) {
        if (nativeRef == 0)
            throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    /**
     * getAndSet(true) returns the previous value, so only the first call sees false and runs
     * nativeDestroy; any later call skips it and goes straight to super.finalize.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!destroyed.getAndSet(true))
            nativeDestroy(nativeRef);
        super.finalize();
    }

    private native SignalConnection native_onBrightnessChanged(long _nativeRef, BrightnessChangedListener listener);

    private native SignalConnection native_onFullScreenChanged(long _nativeRef, FullScreenChangedListener listener);

    private native SignalConnection native_onClose(long _nativeRef, CloseListener listener);

    private native boolean native_isMaxBrightness(long _nativeRef);

    private native boolean native_isFullScreen(long _nativeRef);
}
