// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djcore.SettingsEx.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djcore.SettingsEx;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

/**
 * The core's settings, as strings by name: the platform hands over its stored snapshot, and each
 * change is told to the listeners as (name, value, storage).
 */
@Implements(SettingsEx.class)
public class ShadowSettingsEx {
    @Implementation
    protected static SettingsEx resolve(Application application) {
        return Engine.resolve(SettingsEx.class);
    }

    @Implementation
    protected SignalConnection native_onSettingsChanged(long nativeRef, SettingsEx.SettingsChangedListener listener) {
        return Engine.connect(nativeRef, "SettingsChanged", listener);
    }

    /** Takes every value of the snapshot; returns how many were taken. */
    @Implementation
    protected int native_setSnapshot(long nativeRef, HashMap<String, String> snapshot) {
        synchronized (Engine.class) {
            Engine.settings.putAll(snapshot);
        }
        return snapshot.size();
    }

    @Implementation
    protected void native_set(long nativeRef, String name, String value) {
        set(name, value);
    }

    static void set(String name, String value) {
        synchronized (Engine.class) {
            Engine.settings.put(name, value);
        }
        Engine.fire(SettingsEx.class, "SettingsChanged",
                (SettingsEx.SettingsChangedListener l) -> l.onSettingsChanged(name, value, 0));
    }
}
