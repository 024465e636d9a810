/*
 * Java handle for a native share object. resolve looks one up from an Application, onShareLink
 * registers a UI-thread listener for share links and returns the SignalConnection for that
 * subscription, and finalize frees the native side once.
 */
package com.draravex.djdataobjects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Share {

    private final long nativeRef;
    /**
     * Only finalize sets this; afterwards onShareLink throws IllegalStateException instead of
     * passing a released handle to native code.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public Share(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Nullable
    public static native Share resolve(@NonNull Application application);

    public interface ShareLinkListener {
        @UiThread
        void onShareLink(@Nullable Link info);
    }

    @NonNull
    public SignalConnection onShareLink(@NonNull ShareLinkListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onShareLink(nativeRef, listener);
    }

    @Override
    protected void finalize() throws Throwable {
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    private native void nativeDestroy(long nativeRef);

    private native SignalConnection native_onShareLink(long _nativeRef, @NonNull ShareLinkListener listener);
}
