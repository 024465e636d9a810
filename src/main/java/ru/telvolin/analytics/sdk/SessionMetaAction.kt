/*
 * Builds "_ma=<sessionId>.<millis>" from the current or newly created session and the system
 * clock.
 */
package ru.telvolin.analytics.sdk

internal class SessionMetaAction(private val owner: SessionManagerImpl) {

    suspend operator fun invoke(): String {
        val session = owner.getOrCreateSession()
        val currentTimeMs = owner.systemClock.currentTimeMillis()

        return "_ma=${session.sessionId}.${currentTimeMs}"
    }
}
