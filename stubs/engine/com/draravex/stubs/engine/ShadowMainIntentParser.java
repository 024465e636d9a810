// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djmainscreen.MainIntentParser.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djintents.Intent;
import com.draravex.djmainscreen.CoreIntent;
import com.draravex.djmainscreen.MainIntentParser;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the intents the platform hands in, and gives out the ones Engine.emitIntent emitted, oldest
 * first.
 */
@Implements(MainIntentParser.class)
public class ShadowMainIntentParser {
    @Implementation
    protected static MainIntentParser resolve(Application application) {
        return Engine.resolve(MainIntentParser.class);
    }

    @Implementation
    protected SignalConnection native_onEmitedIntentChanged(long nativeRef, MainIntentParser.EmitedIntentChangedListener listener) {
        return Engine.connect(nativeRef, "EmitedIntentChanged", listener);
    }

    @Implementation
    protected CoreIntent native_takeEmitedIntent(long nativeRef) {
        synchronized (Engine.class) {
            return Engine.emittedIntents.pollFirst();
        }
    }

    @Implementation
    protected void native_onActivityResult(long nativeRef, Intent intent) {
        synchronized (Engine.class) {
            Engine.activityResults.add(intent);
        }
    }

    @Implementation
    protected void native_addPendingIntent(long nativeRef, Intent intent) {
        synchronized (Engine.class) {
            Engine.pendingIntents.add(intent);
        }
    }
}
