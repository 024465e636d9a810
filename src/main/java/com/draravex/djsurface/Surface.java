/*
 * Wraps a native surface object known only by a nonzero nativeRef. Each public method checks the
 * destroyed flag first, then forwards to a native method, passing nativeRef along. onReady and
 * onUnready register listeners on the native side and return a SignalConnection. finalize frees
 * the native object at most once.
 */
package com.draravex.djsurface;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djcore.WindowGeometry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Surface {
    public interface ReadyListener {
        void onReady();
    }

    public interface UnreadyListener {
        void onUnready();
    }

    /**
     * Looks up the surface of the main screen of the given application in native code.
     */
    public static native Surface resolveMainScreen(Application app);

    /**
     * The constructor guarantees this is nonzero. It is passed to every native call.
     */
    private final long nativeRef;

    /**
     * Only finalize sets this flag. onDestroy leaves it unset, so calls made after onDestroy still
     * reach native code.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public Surface(long nativeRef) {
        // Zero is rejected up front, so every native call receives a nonzero reference.
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet returns the previous value and sets the flag in one atomic step, so
        // nativeDestroy runs at most once, even if two threads get here together.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    /**
     * Throws IllegalStateException once destroyed is set; otherwise the listener goes to native
     * code, which returns the SignalConnection.
     */
    public SignalConnection onReady(ReadyListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onReady(nativeRef, listener);
    }

    public SignalConnection onUnready(UnreadyListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onUnready(nativeRef, listener);
    }

    /**
     * engineRef is passed through unchanged and is not checked here, unlike nativeRef.
     */
    public void onCreated(
        long engineRef,
        WindowGeometry windowGeometry,
        ApertureParams initialApertureParams
    ) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onCreated(nativeRef,
                engineRef,
                windowGeometry,
                initialApertureParams);
    }

    public void onDestroy() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onDestroy(nativeRef);
    }

    private native void nativeDestroy(long nativeRef);

    private native SignalConnection native_onReady(long nativeRef, ReadyListener listener);

    private native SignalConnection native_onUnready(long nativeRef, UnreadyListener listener);

    private native void native_onCreated(
        long nativeRef,
        long engineRef,
        WindowGeometry windowGeometry,
        ApertureParams initialApertureParams
    );

    private native void native_onDestroy(long nativeRef);
}
