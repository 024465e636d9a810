/*
 * Reads and changes application settings held by a native peer, and lets callers subscribe to
 * changes of any setting or of developer mode through listeners that return a SignalConnection.
 * Every public method first checks the destroyed flag and throws IllegalStateException once it is
 * set, then forwards its arguments together with nativeRef to a matching private native method.
 * The flag is set only in finalize, right before the peer is released, so calls after that point
 * fail in Java instead of reaching the released peer. Instances come from resolve or from the
 * constructor given a nonzero reference.
 */
package com.draravex.djcore;

import com.sydeto.SignalConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface to access application settings.
 */
public final class SettingsEx {
    /**
     * Shared by every method as the use-after-release guard; it only ever goes from false to true.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    public SettingsEx(long nativeRef) {
        // A zero reference is rejected up front, since every native call takes this value as its
        // handle.
        if (nativeRef == 0L) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // Release the native peer only once
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    public static native SettingsEx resolve(Application application);

    public interface DeveloperModeChangedListener {
        void onDeveloperModeChanged();
    }

    public interface SettingsChangedListener {
        void onSettingsChanged(/*in*/ String key, /*in*/ String name, /*in*/ int type);
    }

    public SignalConnection onDeveloperModeChanged(/*in*/ DeveloperModeChangedListener callback) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onDeveloperModeChanged(nativeRef, callback);
    }

    public SignalConnection onSettingsChanged(/*in*/ SettingsChangedListener callback) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onSettingsChanged(nativeRef, callback);
    }

    public ArrayList<String> allSettingNames() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_allSettingNames(nativeRef);
    }

    public boolean isExist(/*in*/ String name) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isExist(nativeRef, name);
    }

    public void set(/*in*/ String name, /*in*/ String value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_set(nativeRef, name, value);
    }

    public void resetAll() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_resetAll(nativeRef);
    }

    /**
     * mode picks whether the returned map holds settings synchronized to external storage (SYNC)
     * or not (NO_SYNC).
     */
    public HashMap<String, String> getSnapshot(/*in*/ SyncMode mode) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getSnapshot(nativeRef, mode);
    }

    /**
     * The map is marked inout, unlike the other parameters here, and the int result comes straight
     * from the native call.
     */
    public int setSnapshot(/*inout*/ HashMap<String, String> snapshot) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_setSnapshot(nativeRef, snapshot);
    }

    public boolean isDeveloperMode() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isDeveloperMode(nativeRef);
    }

    public HashMap<String, String> attributes(/*in*/ String name) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_attributes(nativeRef, name);
    }

    private native void nativeDestroy(long nativeRef);

    private native ArrayList<String> native_allSettingNames(long nativeRef);

    private native HashMap<String, String> native_attributes(long nativeRef, String name);

    private native HashMap<String, String> native_getSnapshot(long nativeRef, SyncMode mode);

    private native boolean native_isDeveloperMode(long nativeRef);

    private native boolean native_isExist(long nativeRef, String name);

    private native SignalConnection native_onDeveloperModeChanged(long nativeRef, DeveloperModeChangedListener callback);

    private native SignalConnection native_onSettingsChanged(long nativeRef, SettingsChangedListener callback);

    private native void native_resetAll(long nativeRef);

    private native void native_set(long nativeRef, String name, String value);

    private native int native_setSnapshot(long nativeRef, HashMap<String, String> snapshot);
}
