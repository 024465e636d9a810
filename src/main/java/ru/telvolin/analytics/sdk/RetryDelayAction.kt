/*
 * Waits until an absolute retry deadline on the emitter's clock, then sets the emitter's error
 * state to Awaiting.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

internal class RetryDelayAction(
    private val timeoutMillis: Long,
    private val emitter: EventEmitter,
) {
    suspend fun execute() {
        // timeoutMillis is an absolute time, so the logged figure is the whole seconds remaining;
        // a deadline 15500 ms past now logs 15.
        Logger.d(
            "EMITTER",
            "Retry timeout delay: error:${(timeoutMillis - emitter.timeSource.currentTimeMillis()) / 1000} seconds started"
        )
        DelayUtils.delayUntil(
            timeoutMillis, 1000, emitter.timeSource
        )
        Logger.d("EMITTER", "Retry timeout finished: error")
        emitter.emitErrorState(EmitterState.Awaiting)
    }
}
