/*
 * Waits out a retry pause on the emitter's time source, then sets the emitter's common state to
 * Awaiting, logging before and after the wait.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

internal class RetryTimeoutAction(private val timeoutMillis: Long, private val emitter: EventEmitter) {
    suspend fun run() {
        // timeoutMillis is a point in time, not a length, because the current time is subtracted
        // from it: a deadline 4500 ms ahead logs 4 seconds, since integer division drops the
        // remainder.
        Logger.d(
            TAG_EMITTER,
            "Retry timeout delay: common:${(timeoutMillis - emitter.timeSource.currentTimeMillis()) / 1000} seconds started"
        )
        DelayUtils.delayUntil(timeoutMillis, 1000L, emitter.timeSource)
        Logger.d(TAG_EMITTER, "Retry timeout finished: common")
        emitter.emitCommonState(EmitterState.Awaiting)
    }

    private companion object {
        const val TAG_EMITTER = "EMITTER"
    }
}
