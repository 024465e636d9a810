/*
 * Java handle around a native locale object identified by a non-zero reference. Static natives
 * take text and return strings, and resolve returns a manager for an application. Instance methods
 * check the destroyed flag before passing the reference to native code; the flag is set only in
 * finalize, which releases the native object once.
 */
package com.draravex.djcore;

import com.sydeto.SignalConnection;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocaleManager {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    public interface LocaleChangedListener {
        void onLocaleChanged();
    }

    public static native LocaleManager resolve(Application application);

    public static native String tr(String text);

    public static native String trc(String context, String text);

    public static native String trp(String singular, String plural, int count);

    public LocaleManager(long ref) {
        // Rejecting zero up front means every instance holds a non-zero reference for the native
        // calls.
        if (ref == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = ref;
    }

    private native void nativeDestroy(long nativeRef);

    protected void finalize() throws Throwable {
        // getAndSet lets the native release run at most once even if finalize were reached again.
        if (!this.destroyed.getAndSet(true)) {
            nativeDestroy(this.nativeRef);
        }
        super.finalize();
    }

    public SignalConnection onLocaleChanged(LocaleChangedListener arg) {
        // Once destroyed this throws IllegalStateException; otherwise it returns whatever
        // connection the native side creates for the listener.
        if (!this.destroyed.get()) {
            return native_onLocaleChanged(this.nativeRef, arg);
        }
        throw new IllegalStateException("trying to use a destroyed object");
    }

    public DraravexLocale getLocale() {
        if (!this.destroyed.get()) {
            return native_getLocale(this.nativeRef);
        }
        throw new IllegalStateException("trying to use a destroyed object");
    }

    private native SignalConnection native_onLocaleChanged(long nativeRef, LocaleChangedListener localeChangedListener);

    private native DraravexLocale native_getLocale(long nativeRef);
}
