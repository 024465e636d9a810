package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

class ActiveSessionCheck(
    private val owner: SessionManagerImpl,
) {
    suspend fun run() {
        owner.loadAllSessions().also { sessions ->
            Logger.v("SESSION", "Session active count:${sessions.size}, $sessions")
            sessions.forEach {
                // Only expired sessions are closed. Closing is asynchronous, so it may still be
                // running when this returns.
                if (owner.checkSessionExpired(it)) {
                    owner.closeSessionAsync(it)
                }
            }
        }
    }
}
