/*
 * Java handle to a native parser object: resolve obtains an instance, parse hands an Intent to
 * native code and returns an IntentParserResult, and finalize frees the native side. The destroyed
 * flag is set only in finalize, and parse checks it first and throws IllegalStateException once it
 * is set.
 */
package com.draravex.djintents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.djcore.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class IntentParser {

    @SuppressWarnings("unused")
    private final long nativeRef;

    @NonNull
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public IntentParser(long nativeRef) {

        // A zero reference is rejected, so a constructed parser always holds a non-zero native
        // reference.
        if (nativeRef == 0)
            throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet flips the flag and reports its old value in one step, so nativeDestroy runs at
        // most once for this object.
        if (!destroyed.getAndSet(true))
            nativeDestroy(nativeRef);
        super.finalize();
    }

    @NonNull
    public IntentParserResult parse(@NonNull Intent in) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_parse(nativeRef, in);
    }

    private native void nativeDestroy(long nativeRef);

    @NonNull
    private native IntentParserResult native_parse(long k, @NonNull Intent in);

    /**
     * Returns null when no parser is available for the given Application.
     */
    @Nullable
    public static native IntentParser resolve(@NonNull Application c);
}
