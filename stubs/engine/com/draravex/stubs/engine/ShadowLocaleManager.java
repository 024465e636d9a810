// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djcore.LocaleManager.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djcore.LocaleManager;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Has no translations: a text is returned as it is given.
 */
@Implements(LocaleManager.class)
public class ShadowLocaleManager {
    @Implementation
    protected static LocaleManager resolve(Application application) {
        return Engine.resolve(LocaleManager.class);
    }

    @Implementation
    protected static String tr(String text) {
        return text;
    }

    @Implementation
    protected static String trc(String context, String text) {
        return text;
    }

    @Implementation
    protected static String trp(String singular, String plural, int count) {
        return count == 1 ? singular : plural;
    }

    @Implementation
    protected SignalConnection native_onLocaleChanged(long nativeRef, LocaleManager.LocaleChangedListener listener) {
        return Engine.connect(nativeRef, "LocaleChanged", listener);
    }
}
