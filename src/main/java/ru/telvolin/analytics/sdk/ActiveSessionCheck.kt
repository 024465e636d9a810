/*
 * Lists every stored session from the owner's repository, logs how many there are, and asks the
 * owner to close each one it judges expired.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal class ActiveSessionCheck(
    private val owner: SessionManagerImpl,
) {
    suspend fun run() {
        owner.sessionRepository.countSessions().also { sessions ->
            Logger.v("SESSION", "Session active count:${sessions.size}, $sessions")
            sessions.forEach {
                // Only expired sessions are closed.
                if (with(owner) { it.isExpired() }) {
                    owner.closeSession(it)
                }
            }
        }
    }
}
