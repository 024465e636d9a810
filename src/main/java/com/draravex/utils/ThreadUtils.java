/*
 * Detects the main thread and queues work onto it; postOnMain always posts, so even main-thread
 * callers get the task later, not inline.
 */
package com.draravex.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class ThreadUtils {
    private static final Looper mainLooper = Looper.getMainLooper();
    private static final Handler mainHandler = new Handler(mainLooper);

    public static boolean isMainThread() {
        return mainLooper == Looper.myLooper();
    }

    public static void postOnMain(Runnable task) {
        mainHandler.post(task);
    }
}
