// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.app.NativeWindowAPI.
package com.draravex.stubs.engine;

import android.view.Surface;

import com.draravex.app.NativeWindowAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeWindowAPI.class)
public class ShadowNativeWindowAPI {
    /** A new window handle for the surface. */
    @Implementation
    protected static long toNativeWindow(Surface surface) {
        return Engine.newHandle();
    }
}
