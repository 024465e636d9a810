// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djcore.ApplicationXBuilder.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationListener;
import com.draravex.djcore.ApplicationXBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ApplicationXBuilder.class)
public class ShadowApplicationXBuilder {
    @Implementation
    protected Application native_build(long nativeRef) {
        return Engine.build(null);
    }

    @Implementation
    protected Application native_buildWithListener(long nativeRef, ApplicationListener listener) {
        return Engine.build(listener);
    }
}
