/*
 * Wraps a native authentication object that is addressed by a nonzero handle. Each public method
 * first rejects use after destruction, then passes the handle and its arguments to a matching
 * native method. Instances come from the static native resolve for an Application, or from the
 * public constructor. The destroyed flag is shared by every method and by finalize; once finalize
 * sets it, every method throws IllegalStateException. The apply methods take a requestId, and
 * login, logout and startRegistration return a long from native code.
 */
package com.draravex.djnavitelservices;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AuthLoginService
{
    public AuthLoginService(long nativeRef) {
        // A zero handle is rejected up front, so every later native call receives a nonzero
        // nativeRef.
        if(nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    /**
     * Runs when the garbage collector finalizes the object. Because getAndSet returns the old
     * value, nativeDestroy runs at most once even if finalize runs again, and super.finalize still
     * runs after it.
     */
    @Override
    protected void finalize() throws Throwable {
        if(!this.destroyed.getAndSet(true)) this.nativeDestroy(this.nativeRef);
        super.finalize();
    }

    /**
     * Registers the listener through native code and returns the SignalConnection that native code
     * yields.
     */
    public SignalConnection onStateChanged(StateChangedListener listener) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return this.native_onStateChanged(this.nativeRef, listener);
    }

    public long login() {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return this.native_login(this.nativeRef);
    }

    public long logout() {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return this.native_logout(this.nativeRef);
    }

    /**
     * Passes the caller's requestId through unchanged and returns the native result as a long.
     */
    public long startRegistration(long requestId) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return this.native_startRegistration(this.nativeRef, requestId);
    }

    /**
     * Like the other apply methods, it returns nothing and sends its payload to native code
     * together with the caller's requestId.
     */
    public void applyCredentials(long requestId, String username, String password) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        this.native_applyCredentials(this.nativeRef, requestId, username, password);
    }

    public void applyProfile(long requestId, UserProfile profile) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        this.native_applyProfile(this.nativeRef, requestId, profile);
    }

    public void applyAccount(long requestId, Account account) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        this.native_applyAccount(this.nativeRef, requestId, account);
    }

    public void applyError(long requestId, String type) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        this.native_applyError(this.nativeRef, requestId, type);
    }

    public void applyLogout(long requestId) {
        if(this.destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        this.native_applyLogout(this.nativeRef, requestId);
    }

    /**
     * Reads the same destroyed flag as the other methods and returns the AuthState that native
     * code builds, holding a status, requestId, profile and error.
     */
    public AuthState state() {
        if(destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return this.native_state(this.nativeRef);
    }

    // Static public methods

    public static native AuthLoginService resolve(Application application);

    // Public interfaces

    public interface StateChangedListener {
        /**
         * Carries no data, so a listener that needs the new status can call state().
         */
        void onStateChanged();
    }

    /**
     * Starts false and only moves to true, which happens in finalize.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * The nonzero handle passed as the first argument to every native call.
     */
    private final long nativeRef;

    private native SignalConnection native_onStateChanged(long native_ref, StateChangedListener listener);
    private native long native_login(long native_ref);
    private native long native_logout(long native_ref);
    private native long native_startRegistration(long native_ref, long requestId);
    private native void native_applyCredentials(long native_ref, long requestId, String username, String password);
    private native void native_applyProfile(long native_ref, long requestId, UserProfile socialProfile);
    private native void native_applyAccount(long native_ref, long requestId, Account account);
    private native void native_applyError(long native_ref, long requestId, String type);
    private native void native_applyLogout(long native_ref, long requestId);
    private native AuthState native_state(long native_ref);
    private native void nativeDestroy(long native_ref);
}
