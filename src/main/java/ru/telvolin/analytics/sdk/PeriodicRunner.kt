/*
 * Runs the action once if the delay is zero or negative; otherwise it repeats it, pausing between
 * runs, until the scope is cancelled.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runPeriodically(
    delayMillis: Long,
    action: suspend () -> Unit
): Unit = if (delayMillis <= 0) {
    action()
} else {
    while (isActive) {
        action()
        delay(delayMillis)
    }
}
