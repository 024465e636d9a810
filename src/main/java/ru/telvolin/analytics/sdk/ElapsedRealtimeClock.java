/*
 * Clock that reports milliseconds since boot, including deep sleep, rather than wall-clock time.
 */
package ru.telvolin.analytics.sdk;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override // ru.telvolin.analytics.sdk.Clock
    public final long currentTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
