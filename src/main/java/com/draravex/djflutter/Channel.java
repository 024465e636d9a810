/*
 * Java handle for a native message channel of the Flutter bridge. The static resolvers fetch one
 * of four main channels from an Application, and may return null. Incoming messages reach
 * listeners that onOnMessage registers on the UI thread. They are answered with response,
 * responseError or responseNotImplemented, while send pushes outgoing bytes. Every instance method
 * first checks the destroyed flag, which finalize sets before it releases the native object.
 */
package com.draravex.djflutter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Channel {

    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * A zero handle is rejected, so nativeRef is always non-zero.
     */
    public Channel(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Nullable
    public static native Channel resolveMainKeyEventsChannel(@NonNull Application application);

    @Nullable
    public static native Channel resolveMainNavigationChannel(@NonNull Application application);

    @Nullable
    public static native Channel resolveMainPlatformChannel(@NonNull Application application);

    @Nullable
    public static native Channel resolveMainTextInputChannel(@NonNull Application application);

    public interface OnMessageListener {
        @UiThread
        void onOnMessage(@NonNull IncomingFlutterMessage message);
    }

    @NonNull
    public SignalConnection onOnMessage(@NonNull OnMessageListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onOnMessage(nativeRef, listener);
    }

    public void send(@NonNull OutgoingFlutterMessage message) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_send(nativeRef, message);
    }

    public void response(@NonNull IncomingFlutterMessage message) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_response(nativeRef, message);
    }

    public void responseError(@NonNull IncomingFlutterMessage message) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_responseError(nativeRef, message);
    }

    /**
     * Unlike response and responseError, this reply names the incoming message by its id alone.
     */
    public void responseNotImplemented(long id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_responseNotImplemented(nativeRef, id);
    }

    @NonNull
    public String name() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_name(nativeRef);
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet(true) both marks the object destroyed and reports whether it already was, so
        // nativeDestroy runs only once. After that, every public method throws
        // IllegalStateException.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    private native void nativeDestroy(long nativeRef);

    private native SignalConnection native_onOnMessage(long _nativeRef, @NonNull OnMessageListener listener);

    private native void native_send(long _nativeRef, @NonNull OutgoingFlutterMessage message);

    private native void native_response(long _nativeRef, @NonNull IncomingFlutterMessage message);

    private native void native_responseError(long _nativeRef, @NonNull IncomingFlutterMessage message);

    private native void native_responseNotImplemented(long _nativeRef, long id);

    @NonNull
    private native String native_name(long _nativeRef);
}
