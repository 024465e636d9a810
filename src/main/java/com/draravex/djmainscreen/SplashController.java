/*
 * Java handle for a native splash controller that reports a splash message and pushes results,
 * snackbar notifications and dialogs to registered listeners. An instance comes from resolve for
 * an Application or from the public constructor. Each public method checks the destroyed flag,
 * throwing IllegalStateException if it is set, and otherwise passes nativeRef to the matching
 * native_ method. Only splashMessage reads state directly; the other four public methods register
 * listeners and return the SignalConnection made by native code. The native peer is released only
 * from finalize.
 */
package com.draravex.djmainscreen;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djcore.Result;
import com.draravex.djcore.UiDialog;
import com.draravex.djcore.UiNotification;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashController {

    
    /**
     * Carries no value; a handler reads the new text through splashMessage.
     */
    public interface SplashMessageChangedListener {
        void onSplashMessageChanged();
    }

    /**
     * Receives a screen name together with an ArrayList of Result values in one call.
     */
    public interface ShowResultsListener {
        void onShowResults(String screen_name, ArrayList<Result> results);
    }

    /**
     * Unlike the splash listener, this one and DialogMessageChangedListener receive the new
     * UiNotification or UiDialog directly as an argument.
     */
    public interface SnackbarMessageChangedListener {
        void onSnackbarMessageChanged(UiNotification notification);
    }

    public interface DialogMessageChangedListener {
        void onDialogMessageChanged(UiDialog dialog);
    }

    /**
     * Native factory for an Application; no destroyed or null check runs on the Java side.
     */
    public static native SplashController resolve(Application application);

    /**
     * Each registration is forwarded as is, and this class keeps no Java reference to the listener
     * once native code returns the connection.
     */
    public SignalConnection onSplashMessageChanged(SplashMessageChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onSplashMessageChanged(nativeRef, listener);
    }

    public SignalConnection onShowResults(ShowResultsListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onShowResults(nativeRef, listener);
    }

    public SignalConnection onSnackbarMessageChanged(SnackbarMessageChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onSnackbarMessageChanged(nativeRef, listener);
    }

    public SignalConnection onDialogMessageChanged(DialogMessageChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onDialogMessageChanged(nativeRef, listener);
    }

    /**
     * Returns the String native code gives; it is the only value read directly rather than through
     * a listener.
     */
    public String splashMessage() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_splashMessage(nativeRef);
    }

    private native void nativeDestroy(long nativeRef);

    /**
     * Set only by finalize in this class; each public method reads it first.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private final long nativeRef;

    /**
     * Zero is rejected with IllegalArgumentException; any other value is kept as the native
     * pointer for every later call.
     */
    public SplashController(long nativeRef) {
        if (nativeRef == 0)
            throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    /**
     * getAndSet makes nativeDestroy run at most once per instance, before the superclass
     * finalizer.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!destroyed.getAndSet(true))
            nativeDestroy(nativeRef);
        super.finalize();
    }

    private native SignalConnection native_onSplashMessageChanged(long _nativeRef, SplashMessageChangedListener listener);

    private native SignalConnection native_onShowResults(long _nativeRef, ShowResultsListener listener);

    private native SignalConnection native_onSnackbarMessageChanged(long _nativeRef, SnackbarMessageChangedListener listener);

    private native SignalConnection native_onDialogMessageChanged(long _nativeRef, DialogMessageChangedListener listener);

    private native String native_splashMessage(long _nativeRef);
}
