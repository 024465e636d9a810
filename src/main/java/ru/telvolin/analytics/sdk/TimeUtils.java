/*
 * Small time helpers for millisecond arithmetic and for capped, randomized delays.
 */
package ru.telvolin.analytics.sdk;

import kotlin.random.Random;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public final class TimeUtils {
    public static long combineToMillis(long seconds, long millis) {
        return (1000 * seconds) + millis;
    }

    /**
     * A previous of 3 gives abs 6 and a delay drawn from 6 to 12 inclusive, then capped by
     * maxDelay. A null previous uses defaultDelay, also capped.
     */
    public static final long jitterDelay(Long previous, long defaultDelay, long maxDelay) {
        if (previous != null) {
            long abs = Math.abs(previous.longValue()) * 2;
            defaultDelay = abs + RangesKt.random(new LongRange(0L, abs), Random.Default);
        }
        return Math.min(defaultDelay, maxDelay);
    }
}
