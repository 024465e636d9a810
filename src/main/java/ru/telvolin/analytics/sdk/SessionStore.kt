package ru.telvolin.analytics.sdk

/**
 * Persistence for per-session removed-event counts.
 */
internal interface SessionStore {

    suspend fun getSession(sessionId: String): SessionWithRemovedEvent?
    suspend fun updateSession(session: SessionWithRemovedEvent)
    suspend fun upsertSession(session: SessionWithRemovedEvent)
    suspend fun clearSessions(): List<SessionWithRemovedEvent>

    // Subtracts the given removed-event counts from the stored sessions
    suspend fun addSessions(sessionList: List<SessionWithRemovedEvent>) {
        // Sessions not already stored are skipped.
        for (session in sessionList) {
            val sessionFromDb = getSession(session.sessionId)
            if (sessionFromDb != null) {
                // Example: stored 5, given 3 gives 2, which is upserted. Stored 3, given 3 gives
                // 0, which takes the other branch.
                val diff = sessionFromDb.countRemoved - session.countRemoved
                if (diff > 0) {
                    val modSession = SessionWithRemovedEvent(
                        sessionId = sessionFromDb.sessionId,
                        sessionIndex = sessionFromDb.sessionIndex,
                        countRemoved = diff
                    )
                    upsertSession(modSession)
                } else {
                    updateSession(sessionFromDb)
                }
            }
        }
    }

    /**
     * Adds to a stored count, or creates a record if the session is not stored.
     */
    suspend fun addToSession(sessionId: String, countRemoved: Int) {
        val session = getSession(sessionId)

        val updatedSession = if (session != null) {
            SessionWithRemovedEvent(
                sessionId = session.sessionId,
                sessionIndex = session.sessionIndex,
                countRemoved = session.countRemoved + countRemoved,
            )
        } else {
            SessionWithRemovedEvent(
                sessionId = sessionId,
                countRemoved = countRemoved,
            )
        }

        // Upsert covers both the existing and the newly built record.
        upsertSession(updatedSession)
    }
}
