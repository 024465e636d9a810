/*
 * Builds a new open Session from the current config and stamps it with the manager's elapsed
 * clock. The latest stored session is fetched with async in the given scope while the id is
 * generated. That fetch is awaited before the session number is derived. Stored sessions are
 * cleared after the new one is built, and the new session is returned without being saved here.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionCreateAction(private val manager: SessionManagerImpl) {

    suspend operator fun invoke(scope: CoroutineScope): Session {
        val cfg: Configuration = manager.configRepository.config
        Logger.d("SESSION", "Session create new")
        val previousDeferred: Deferred<Session?> = scope.async {
            manager.sessionRepository.getLatestSession()
        }
        val sessionId: String = generateUniqueId()
        val backgroundTimeoutSec: Int = cfg.backgroundTimeout
        val previousSession: Session? = previousDeferred.await()
        // With no previous session the number is 1, and a latest count of 4 gives 5.
        val sessionNumber: Long = (previousSession?.sessionCountForDevice ?: 0L) + 1
        val inForeground: Boolean = manager.foregroundFlag.get()
        val activeTimeoutSec: Int = cfg.activeTimeout
        val creationTsMs: Long = manager.elapsedClock.currentTimeMillis()
        val lifetimeSec: Int = cfg.lifetime

        val session = Session(
            sessionId = sessionId,
            backgroundTimeoutSec = backgroundTimeoutSec,
            isForeground = inForeground,
            sessionCountForDevice = sessionNumber,
            isClosed = false,
            activeTimeoutSec = activeTimeoutSec,
            idleStart = creationTsMs,
            idleTimeoutSec = lifetimeSec
        )
        manager.sessionRepository.clearSessions()
        return session
    }
}
