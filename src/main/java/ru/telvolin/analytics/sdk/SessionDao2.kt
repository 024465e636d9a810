package ru.telvolin.analytics.sdk

/**
 * Session storage, as the session manager, SessionCreateAction and the emitter use it.
 */
internal interface SessionDao2 {
    suspend fun addSession(session: Session)

    suspend fun clearSessions()

    suspend fun getLatestSession(): Session?

    suspend fun countSessions(): List<Session>

    suspend fun pendingSessions(): List<SessionWithRemovedEvent>

    /**
     * Returns a single nullable Session, not a list.
     */
    suspend fun getSessions(): Session?

    suspend fun markSent(list: List<SessionWithRemovedEvent>)

    suspend fun removeSession(session: Session)
}
