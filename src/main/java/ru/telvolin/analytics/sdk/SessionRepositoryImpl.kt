/*
 * Adapts an EventDao and a SessionStore to SessionDao2, converting stored rows to and from Session
 * through SessionMapper. Each method wraps its store call in runCatching, so write failures are
 * dropped silently, list reads fall back to an empty list and single reads to null.
 */
package ru.telvolin.analytics.sdk

internal class SessionRepositoryImpl(
    private val sessionDao: EventDao,
    private val sessionWithRemovedEventDao: SessionStore
):SessionDao2{

    override suspend fun markSent(list: List<SessionWithRemovedEvent>) {
        runCatching {
            // The sent counts are subtracted from the stored ones; duplicates in the input are
            // passed through unchanged.
            sessionWithRemovedEventDao.addSessions(list)
        }
    }

    override suspend fun removeSession(session: Session) {
        runCatching {
            sessionDao.insertSession(SessionMapper.fromSession(session))
        }
    }

    /**
     * Returns the mapped active sessions as a list rather than a number; any failure gives an
     * empty list.
     */
    override suspend fun countSessions(): List<Session> {
        return runCatching {
            sessionDao.getActiveSessions().map { SessionMapper.toSession(it) }
        }.getOrElse { emptyList() }
    }

    /**
     * Reads through clearSessions and copies each record's id, index and removed count into a new
     * SessionWithRemovedEvent.
     */
    override suspend fun pendingSessions(): List<SessionWithRemovedEvent> {
        return runCatching {
            sessionWithRemovedEventDao.clearSessions().map { SessionWithRemovedEvent(it.sessionId, it.sessionIndex, it.countRemoved) }
        }.getOrElse { emptyList() }
    }
    override suspend fun getLatestSession(): Session? {
        return runCatching {
            // No stored session and a failed read both give null, so callers cannot tell them
            // apart.
            sessionDao.getLastSession()?.let { SessionMapper.toSession(it) }
        }.getOrNull()
    }

    override suspend fun clearSessions() {
        runCatching {
            sessionDao.deleteAllSessions()
        }
    }

    /**
     * Returns only the single active session, or null when none exists or the read fails.
     */
    override suspend fun getSessions(): Session? {
        return runCatching {
            sessionDao.getActiveSession()?.let { SessionMapper.toSession(it) }
        }.getOrNull()
    }

    override suspend fun addSession(session: Session) {
        runCatching {
            sessionDao.insertSession(SessionMapper.fromSession(session))
        }
    }

}
