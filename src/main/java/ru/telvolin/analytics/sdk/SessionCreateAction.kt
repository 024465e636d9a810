package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionCreateAction(private val manager: SessionManagerImpl) {

    suspend operator fun invoke(scope: CoroutineScope): Session2 {
        val cfg: Configuration = manager.configRepository.config
        Logger.d("SESSION", "Session create new")
        // Loading the latest session starts concurrently while the id is generated.
        val previousDeferred: Deferred<Session2?> = scope.async {
            manager.sessionRepository.getLatestSession()
        }
        val sessionId: String = manager.generateRandomSessionId()
        val backgroundTimeoutSec: Int = cfg.backgroundTimeout
        val previousSession: Session2? = previousDeferred.await()
        // The counter is the previous session's value plus one, so with no earlier session it
        // starts at 1.
        val sessionNumber: Long = (previousSession?.timeSpentSec ?: 0L) + 1
        val inForeground: Boolean = manager.foregroundFlag.get()
        val activeTimeoutSec: Int = cfg.activeTimeout
        // Creation time comes from the elapsed clock, not wall time.
        val creationTsMs: Long = manager.elapsedClock.currentTimeMillis()
        val lifetimeSec: Int = cfg.lifetime

        val session = Session2(
            sessionId = sessionId,
            timeoutBackgroundSec = backgroundTimeoutSec,
            foreground = inForeground,
            timeSpentSec = sessionNumber,
            isNew = true,
            activeWindowSec = activeTimeoutSec,
            createdElapsedMs = creationTsMs,
            lifetimeSec = lifetimeSec
        )
        // Stored sessions are cleared after the previous one was read, so its value still feeds
        // the counter.
        manager.sessionRepository.clearSessions()
        return session
    }
}
