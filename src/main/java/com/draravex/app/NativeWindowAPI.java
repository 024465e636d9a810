/*
 * Exposes two native static methods: one turns a Surface into a long handle, and the other
 * releases that handle.
 */
package com.draravex.app;

import android.view.Surface;

public abstract class NativeWindowAPI {
	
	public static native long toNativeWindow(Surface surface);

	public static native void releaseNativeWindow(long window);
}
