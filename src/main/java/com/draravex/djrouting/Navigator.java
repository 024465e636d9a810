/*
 * Java wrapper around a native navigator, identified by the non-zero long handle nativeRef. Each
 * public instance method first checks the destroyed flag and throws IllegalStateException once it
 * is set. Otherwise it passes nativeRef and any arguments to the matching private native method
 * and returns the result unchanged. The five subscription methods each take a listener and return
 * the SignalConnection produced natively. The handle is released at most once, from finalize.
 */
package com.draravex.djrouting;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Navigator {
    public interface NavigationStateChangedListener {
        void onNavigationStateChanged();
    }

    public interface PositionChangedListener {
        void onPositionChanged();
    }

    /**
     * Callback taking one success flag, registered through onNavigationFinished.
     */
    public interface NavigationFinishedListener {
        void onNavigationFinished(boolean success);
    }

    /**
     * Static native lookup returning a Navigator for the given Application; no Java-side checks
     * run before it.
     */
    public static native
    Navigator resolve(Application app);

    /**
     * Hands the listener to the native object and returns the native SignalConnection. The
     * destroyed check runs first so a finalized wrapper never passes its released handle.
     */
    public SignalConnection onNavigationStateChanged(NavigationStateChangedListener listener) {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onNavigationStateChanged(this.nativeRef, listener);
    }

    public SignalConnection onPositionChanged(PositionChangedListener listener) {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onPositionChanged(this.nativeRef, listener);
    }

    public SignalConnection onNavigationFinished(NavigationFinishedListener listener) {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onNavigationFinished(this.nativeRef, listener);
    }

    public SignalConnection onPassViaPoint(PassViaPointListener listener) {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onPassViaPoint(this.nativeRef, listener);
    }

    public SignalConnection onUiNavigationModeChanged(UiNavigationModeChangedListener listener) {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onUiNavigationModeChanged(this.nativeRef, listener);
    }

    /**
     * Like every query below, reads state from the native side on each call; nothing is cached in
     * Java.
     */
    public boolean isOnRoute() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isOnRoute(this.nativeRef);
    }

    public boolean isTunnel() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isTunnel(this.nativeRef);
    }

    public RouteBuilderSessionState getNavigationState() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getNavigationState(this.nativeRef);
    }

    public long getNavigationSessionId() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getNavigationSessionId(this.nativeRef);
    }

    public boolean hasGoodNavigationSession() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_hasGoodNavigationSession(this.nativeRef);
    }

    public long getNavigationRouteMapObjectId() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getNavigationRouteMapObjectId(this.nativeRef);
    }

    public long getAlternativeRouteMapObjectId() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getAlternativeRouteMapObjectId(this.nativeRef);
    }

    public boolean isNavigationRouteInProgress() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isNavigationRouteInProgress(this.nativeRef);
    }

    public boolean isNavigationRouteEmulated() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_isNavigationRouteEmulated(this.nativeRef);
    }

    public RoutePositionModel getPositionModel() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getPositionModel(this.nativeRef);
    }

    public RoutePositionModel getUIPositionModel() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getUIPositionModel(this.nativeRef);
    }

    /**
     * visibleLength is passed through untouched, and the list comes wholly from native code with
     * no Java-side filtering.
     */
    public ArrayList<RouteProgressInfo> getSegments(float visibleLength) {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getSegments(this.nativeRef, visibleLength);
    }

    /**
     * Changes native state and returns nothing; read the resulting mode through
     * getUINavigationMode.
     */
    public void switchUINavigationMode() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_switchUINavigationMode(this.nativeRef);
    }


    public UINavigationMode getUINavigationMode() {
        if (this.destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getUINavigationMode(this.nativeRef);
    }

    /**
     * getAndSet(true) returns the old flag, so only the first run sees false and frees the handle.
     * Any later run skips nativeDestroy, and from then on every guarded method throws.
     * super.finalize() runs in either case.
     */
    protected void finalize() throws Throwable {
        if (!this.destroyed.getAndSet(true))
            nativeDestroy(this.nativeRef);
        super.finalize();
    }

    /**
     * Rejects a zero handle with IllegalArgumentException, so every instance holds a non-zero
     * nativeRef. The object then frees that handle in finalize.
     */
    public Navigator(long nativeRef) {
        if (nativeRef == 0)
            throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    /**
     * Final and never reset, so the destroyed flag alone tells whether the handle is still usable.
     */
    private final long nativeRef;
    /**
     * Atomic so finalize can test and set it in one step. It starts false, and in this class only
     * finalize sets it.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Releases the native object behind the handle; called only from finalize, after the flag is
     * flipped.
     */
    private native void nativeDestroy(long nativeRef);
    private native SignalConnection native_onNavigationStateChanged(long nativeRef, NavigationStateChangedListener listener);
    private native SignalConnection native_onPositionChanged(long nativeRef, PositionChangedListener listener);
    private native SignalConnection native_onNavigationFinished(long nativeRef, NavigationFinishedListener listener);
    private native SignalConnection native_onPassViaPoint(long nativeRef, PassViaPointListener listener);
    private native SignalConnection native_onUiNavigationModeChanged(long nativeRef, UiNavigationModeChangedListener listener);
    private native boolean native_isOnRoute(long nativeRef);
    private native boolean native_isTunnel(long nativeRef);
    private native RouteBuilderSessionState native_getNavigationState(long nativeRef);
    private native long native_getNavigationSessionId(long nativeRef);
    private native boolean native_hasGoodNavigationSession(long nativeRef);
    private native long native_getNavigationRouteMapObjectId(long nativeRef);
    private native long native_getAlternativeRouteMapObjectId(long nativeRef);
    private native boolean native_isNavigationRouteInProgress(long nativeRef);
    private native boolean native_isNavigationRouteEmulated(long nativeRef);
    private native RoutePositionModel native_getPositionModel(long nativeRef);
    private native RoutePositionModel native_getUIPositionModel(long nativeRef);
    private native ArrayList<RouteProgressInfo> native_getSegments(long nativeRef, float visibleLength);
    private native void native_switchUINavigationMode(long nativeRef);
    private native UINavigationMode native_getUINavigationMode(long nativeRef);

    /**
     * Callback receiving the boolean isLastViaPoint, registered through onPassViaPoint.
     */
    public interface PassViaPointListener {
        void onPassViaPoint(boolean isLastViaPoint);
    }

    public interface UiNavigationModeChangedListener {
        void onUiNavigationModeChanged();
    }
}
