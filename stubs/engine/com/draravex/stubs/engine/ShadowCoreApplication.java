// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djcore.Application.
package com.draravex.stubs.engine;

import com.draravex.djcore.ActivityState;
import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationState;
import com.draravex.djcore.StartupMilestonePriority;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core application's state machine: start binds the services and reaches CORE_STARTED,
 * shutdown unbinds them and reaches SHUTDOWN.
 */
@Implements(Application.class)
public class ShadowCoreApplication {
    @Implementation
    protected SignalConnection native_onStateChanged(long nativeRef, Application.StateChangedListener listener) {
        return Engine.connect(nativeRef, "StateChanged", listener);
    }

    @Implementation
    protected void native_start(long nativeRef, StartupMilestonePriority toMilestone) {
        Engine.start(nativeRef);
    }

    @Implementation
    protected void native_shutdown(long nativeRef, boolean force) {
        Engine.shutdown(nativeRef, force);
    }

    @Implementation
    protected ApplicationState native_state(long nativeRef) {
        return Engine.state();
    }

    @Implementation
    protected void native_setActivityState(long nativeRef, ActivityState state) {
        Engine.setActivityState(state);
    }

    @Implementation
    protected void native_cleanup(long nativeRef) {
        Engine.cleanup();
    }
}
