/*
 * Forwards map gestures, raw pointer events, viewport updates and animation stops from Java to a
 * native object identified by a long handle. Every public method first checks the destroyed flag
 * and throws IllegalStateException once it is set, then passes the handle and its arguments
 * straight to the matching private native method. Gestures come as begin, update and end calls for
 * drag, multi-touch, finger scale, tilt and zoom; the Java side keeps no gesture state and does
 * not enforce that order. The native object is released from finalize.
 */
package com.draravex.djsurface;

import com.draravex.djcore.Application;
import com.draravex.djcore.ScreenPosition;
import com.draravex.djcore.WindowGeometry;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MapEventHandler {
    /**
     * Handle of the native object, fixed at construction and never 0; it is passed as the first
     * argument of every native call.
     */
    private final long nativeRef;
    /**
     * Only finalize sets this, and after that every public method refuses to run.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Native factory that returns a handler for the given Application; how its handle is created
     * lies in native code.
     */
    public static native MapEventHandler resolveMainScreen(Application app);

    /**
     * Rejecting 0 here means no native method below ever receives a zero handle.
     */
    public MapEventHandler(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet returns the old value and sets true in one atomic step, so nativeDestroy runs
        // at most once even if finalize were invoked again.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    /**
     * Starts the drag trio of begin, process and end calls, each carrying one screen point.
     */
    public void onDragBegin(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onDragBegin(nativeRef, screenPt);
    }

    public void onDragProcess(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onDragProcess(nativeRef, screenPt);
    }

    public void onDragEnd(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onDragEnd(nativeRef, screenPt);
    }

    /**
     * Two-finger calls carry both pointer positions, but onMultiTouchEnd receives only a single
     * point.
     */
    public void onMultiTouchBegin(ScreenPosition position1, ScreenPosition position2) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onMultiTouchBegin(nativeRef, position1, position2);
    }

    public void onMultiTouchProcess(ScreenPosition position1, ScreenPosition position2) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onMultiTouchProcess(nativeRef, position1, position2);
    }

    public void onMultiTouchEnd(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onMultiTouchEnd(nativeRef, screenPt);
    }

    /**
     * Velocities go to native code unchanged; no unit conversion or clamping happens here.
     */
    public void onFling(ScreenPosition screenPt, float xVelocity, float yVelocity) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onFling(nativeRef, screenPt, xVelocity, yVelocity);
    }

    public void onFingerScaleStart(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onFingerScaleStart(nativeRef, screenPt);
    }

    public void onFingerScale(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onFingerScale(nativeRef, screenPt);
    }

    /**
     * Unlike its start and update calls, the end of a finger scale passes no position.
     */
    public void onFingerScaleEnd() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onFingerScaleEnd(nativeRef);
    }

    /**
     * Tilt mirrors the multi-touch trio, with two positions on start and update, but its end call
     * takes none.
     */
    public void onMultiTouchTiltStart(ScreenPosition position1, ScreenPosition position2) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onMultiTouchTiltStart(nativeRef, position1, position2);
    }

    public void onMultiTouchTilt(ScreenPosition position1, ScreenPosition position2) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onMultiTouchTilt(nativeRef, position1, position2);
    }

    public void onMultiTouchTiltEnd() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onMultiTouchTiltEnd(nativeRef);
    }

    /**
     * onZoomIn takes a screen point while onZoomOut takes none.
     */
    public void onZoomIn(ScreenPosition screenPt) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onZoomIn(nativeRef, screenPt);
    }

    public void onZoomOut() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onZoomOut(nativeRef);
    }

    /**
     * Direction is chosen when the zoom begins; onZoomEnd then takes no arguments.
     */
    public void onZoomBegin(ZoomDirection direction) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onZoomBegin(nativeRef, direction);
    }

    public void onZoomEnd() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onZoomEnd(nativeRef);
    }

    /**
     * The list reference is handed to native code as is, empty or not.
     */
    public void onPointerEvents(ArrayList<PointerData> data) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onPointerEvents(nativeRef, data);
    }

    /**
     * These private natives are instance methods yet also receive the handle as an explicit first
     * argument.
     */
    private native void native_onDragBegin(long nativeRef, ScreenPosition screenPt);

    private native void native_onDragProcess(long nativeRef, ScreenPosition screenPt);

    private native void native_onDragEnd(long nativeRef, ScreenPosition screenPt);

    private native void native_onMultiTouchBegin(long nativeRef, ScreenPosition position1, ScreenPosition position2);

    private native void native_onMultiTouchProcess(long nativeRef, ScreenPosition position1, ScreenPosition position2);

    private native void native_onMultiTouchEnd(long nativeRef, ScreenPosition screenPt);

    private native void native_onFling(long nativeRef, ScreenPosition screenPt, float xVelocity, float yVelocity);

    private native void native_onFingerScaleStart(long nativeRef, ScreenPosition screenPt);

    private native void native_onFingerScale(long nativeRef, ScreenPosition screenPt);

    private native void native_onFingerScaleEnd(long nativeRef);

    private native void native_onMultiTouchTiltStart(long nativeRef, ScreenPosition position1, ScreenPosition position2);

    private native void native_onMultiTouchTilt(long nativeRef, ScreenPosition position1, ScreenPosition position2);

    private native void native_onMultiTouchTiltEnd(long nativeRef);

    private native void native_onZoomIn(long nativeRef, ScreenPosition screenPt);

    private native void native_onZoomOut(long nativeRef);

    private native void native_onZoomBegin(long nativeRef, ZoomDirection direction);

    private native void native_onZoomEnd(long nativeRef);

    private native void native_onPointerEvents(long nativeRef, ArrayList<PointerData> data);

    private native void native_updateViewportMetrics(long nativeRef, WindowGeometry windowGeometry, ViewportMetrics metrics);

    /**
     * Sends window geometry and viewport metrics together in one native call.
     */
    public void updateViewportMetrics(WindowGeometry geometry, ViewportMetrics metrics) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_updateViewportMetrics(nativeRef, geometry, metrics);
    }

    public void onStopAnimation() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onStopAnimation(nativeRef);
    }

    private native void native_onStopAnimation(long nativeRef);

    /**
     * Called only from finalize, guarded by the destroyed flag.
     */
    private native void nativeDestroy(long nativeRef);
}
