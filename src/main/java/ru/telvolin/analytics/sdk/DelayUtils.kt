package ru.telvolin.analytics.sdk

import kotlinx.coroutines.delay

internal object DelayUtils {
    /**
     * Waits until the clock reaches targetTimeMs, looking at it every stepMs, so the wait follows
     * the given clock (elapsed time also runs in deep sleep) rather than the coroutine timer alone.
     */
    suspend fun delayUntil(targetTimeMs: Long, stepMs: Long, clock: Clock) {
        // Can overshoot the target by up to one stepMs; a target already past returns at once.
        // stepMs must be positive for the loop to wait.
        while (clock.currentTimeMillis() < targetTimeMs) {
            delay(stepMs)
        }
    }
}
