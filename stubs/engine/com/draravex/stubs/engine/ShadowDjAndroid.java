// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djandroid.DjAndroid.
package com.draravex.stubs.engine;

import com.draravex.djandroid.DjAndroid;
import com.draravex.djandroid.PlatformInfo;
import com.draravex.djcore.ApplicationXBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * initialize takes the platform (and asks it for the device's ids), then lets the app's
 * JavaInitializer add its parts to the new builder.
 */
@Implements(DjAndroid.class)
public class ShadowDjAndroid {
    @Implementation
    protected static ApplicationXBuilder initialize(PlatformInfo info) {
        Engine.initialize(info);
        final ApplicationXBuilder builder = new ApplicationXBuilder(Engine.newHandle());
        info.getJavaInitializer().initialize(builder);
        return builder;
    }

    @Implementation
    protected static void cleanup() {
        Engine.cleanup();
    }

    @Resetter
    public static void reset() {
        Engine.reset();
    }
}
