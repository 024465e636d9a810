package com.draravex.djmainscreen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djintents.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java handle to the native parser of the main screen's intents: it takes the intents the app was
 * started with and the results of activities, and emits the intents the core wants the platform
 * to run. nativeRef must be non-zero and is released once, from finalize.
 */
public final class MainIntentParser {

    public interface EmitedIntentChangedListener {
        void onEmitedIntentChanged();
    }

    private final long nativeRef;
    /**
     * Set once, in finalize. After that every public method throws IllegalStateException instead
     * of passing the released nativeRef to native code.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public MainIntentParser(long nativeRef) {
        // Zero is rejected here, so neither the native calls nor nativeDestroy ever receive it.
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    /**
     * Looks up the application's parser in the core.
     */
    public static native MainIntentParser resolve(@NonNull Application application);

    @NonNull
    public SignalConnection onEmitedIntentChanged(@NonNull EmitedIntentChangedListener listener) {
        // Same guard in each method: checked before nativeRef is used.
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onEmitedIntentChanged(nativeRef, listener);
    }

    /**
     * Returns the emitted intent and clears it, or null when none is waiting.
     */
    @Nullable
    public CoreIntent takeEmitedIntent() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_takeEmitedIntent(nativeRef);
    }

    public void onActivityResult(@NonNull Intent intent) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_onActivityResult(nativeRef, intent);
    }

    public void addPendingIntent(@NonNull Intent intent) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_addPendingIntent(nativeRef, intent);
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet lets only the first caller run nativeDestroy.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    private native void nativeDestroy(long nativeRef);

    private native SignalConnection native_onEmitedIntentChanged(long nativeRef, EmitedIntentChangedListener listener);

    private native CoreIntent native_takeEmitedIntent(long nativeRef);

    private native void native_onActivityResult(long nativeRef, Intent intent);

    private native void native_addPendingIntent(long nativeRef, Intent intent);
}
