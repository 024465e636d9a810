/*
 * Disables the owner's emitter for the configured idle timeout, then turns it back on after
 * waiting until the deadline.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal class IdleTimeoutWatcher(private val owner: EventEmitter) {

    suspend operator fun invoke() {
        owner.enabledState.value = false
        val timeoutSec: Long = owner.configRepository.config.idleTimeout.timeout
        // The timeout is in seconds, so a 30 s timeout puts the deadline 30000 ms past now.
        val targetTime: Long = owner.elapsedTimeSource.currentTimeMillis() + timeoutSec * 1000
        Logger.v("EMITTER", "Idle timeout delay:$timeoutSec seconds started")
        DelayUtils.delayUntil(targetTime, 1000L, owner.elapsedTimeSource)
        Logger.v("EMITTER", "Idle finished")
        owner.enabledState.value = true
    }
}
