/*
 * Wraps a native viewport object behind an opaque handle and forwards gestures (fling, scroll,
 * scale), theme and aperture settings, follow-mode state and raster requests to native code. Each
 * instance method first checks the destroyed flag and throws IllegalStateException once the handle
 * has been released. It then passes nativeRef and its arguments unchanged to the matching private
 * native method and returns that method's result as is. The handle is released at most once, from
 * finalize. Instances come from the static resolve for an Application, or from the constructor
 * given a nonzero handle.
 */
package com.draravex.djandroidauto;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djcore.ScreenPosition;
import com.draravex.djmainscreen.FollowMode;
import com.draravex.djmainscreen.FollowerState;
import com.draravex.djmap.Theme;
import com.draravex.djsurface.ApertureParams;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CarViewportService {

    /**
     * The callback carries no data, so a receiver that needs the new value has to query
     * followerState itself.
     */
    public interface FollowerStateChangedListener {
        void onFollowerStateChanged();
    }

    /**
     * Set to true when the handle is released; every instance method reads it before any native
     * call, so a released handle is not passed on from Java.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Opaque native handle; the constructor rejects zero, so every constructed instance holds a
     * nonzero value.
     */
    private final long nativeRef;

    public static native CarViewportService resolve(Application app);

    public CarViewportService(long nativeRef) {
        if (nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet returns the previous value, so only the first call sees false and destroys the
        // native object; super.finalize runs either way.
        if (!destroyed.getAndSet(true)) nativeDestroy(nativeRef);
        super.finalize();
    }

    /**
     * Registers the listener with the native object and returns the SignalConnection produced on
     * the native side for that registration.
     */
    public SignalConnection onFollowerStateChanged(FollowerStateChangedListener listener) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onFollowerStateChanged(nativeRef, listener);
    }

    public void onFling(ScreenPosition from, float velX, float velY) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_onFling(this.nativeRef, from, velX, velY);
    }

    public void onScroll(float velX, float velY) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        // The public parameters are named velX and velY while the native method calls them deltaX
        // and deltaY; the values pass through without conversion.
        native_onScroll(this.nativeRef, velX, velY);
    }

    public void onScale(float scale, float focusX, float focusY) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_onScale(this.nativeRef, scale, focusX, focusY);
    }

    public void setTheme(Theme theme) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_setTheme(this.nativeRef, theme);
    }

    public void setApertureParams(ApertureParams params) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_setApertureParams(this.nativeRef, params);
    }

    public FollowerState followerState() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_followerState(this.nativeRef);
    }

    /**
     * Both modes go to native code as given; the Java side neither orders nor validates them.
     */
    public void setFollowerState(FollowMode targetMode, FollowMode currentMode) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_setFollowerState(this.nativeRef, targetMode, currentMode);
    }

    public void setSupportTemporaryDisabling(boolean support) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_setSupportTemporaryDisabling(this.nativeRef, support);
    }

    /**
     * The outputId string is passed unchecked, and the Raster built natively is returned without
     * inspection.
     */
    public Raster getRaster(String outputId) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_getRaster(this.nativeRef, outputId);
    }
    /** only to be called from finalize() */
    private native void nativeDestroy(long nativeRef);

    private native void native_onFling(long nativeRef, ScreenPosition from, float velX, float velY);

    private native void native_onScroll(long nativeRef, float deltaX, float deltaY);

    private native void native_onScale(long nativeRef, float scale, float focusX, float focusY);

    private native void native_setTheme(long nativeRef, Theme theme);

    private native void native_setApertureParams(long nativeRef, ApertureParams params);

    private native FollowerState native_followerState(long nativeRef);

    private native void native_setFollowerState(long nativeRef, FollowMode targetMode, FollowMode currentMode);

    private native void native_setSupportTemporaryDisabling(long nativeRef, boolean support);

    private native SignalConnection native_onFollowerStateChanged(long nativeRef, FollowerStateChangedListener listener);

    private native Raster native_getRaster(long nativeRef, String outputId);
}
