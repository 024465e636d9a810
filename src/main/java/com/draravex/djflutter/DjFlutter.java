/*
 * Entry point for the native Flutter bridge. initialize hands an ApplicationXBuilder to native
 * code, and the static icuIsCodePoint methods each classify one Unicode code point for
 * emoji-related properties. Instances wrap a native handle, which finalize frees once.
 */
package com.draravex.djflutter;

import androidx.annotation.NonNull;

import com.draravex.djcore.ApplicationXBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DjFlutter {

    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public DjFlutter(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    public static native void initialize(@NonNull ApplicationXBuilder builder);

    /**
     * Takes a whole Unicode code point as an int, so characters beyond the 16-bit char range fit.
     */
    public static native boolean icuIsCodePointEmoji(int code_point);

    public static native boolean icuIsCodePointEmojiModifier(int code_point);

    public static native boolean icuIsCodePointEmojiModifierBase(int code_point);

    public static native boolean icuIsCodePointRegionalIndicator(int code_point);

    public static native boolean icuIsCodePointVariantSelector(int code_point);

    @Override
    protected void finalize() throws Throwable {
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        super.finalize();
    }

    private native void nativeDestroy(long nativeRef);
}
