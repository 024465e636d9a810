package ru.telvolin.analytics.sdk

/**
 * Every store call is wrapped in runCatching, so storage failures never reach callers: writes are
 * silently dropped and reads fall back to an empty list or null.
 */
internal class SessionRepositoryImpl(
    private val sessionDao: EventDao,
    private val sessionWithRemovedEventDao: SessionStore
):SessionDao2{

    override suspend fun insertSessions(session: List<SessionWithRemovedEvent>) {
        runCatching {
            // Each item is copied field by field into an entity in the same order; duplicates in
            // the input are passed through unchanged.
            sessionWithRemovedEventDao.addSessions(session.map {
                SessionWithRemovedEventEntity(
                    it.sessionId,
                    it.sessionIndex,
                    it.countRemoved
                )
            })
        }
    }

    override suspend fun removeSession(session: Session2) {
        runCatching {
            // This inserts rather than deletes; it behaves exactly like addSession.
            sessionDao.insertSession(SessionMapper.fromSession(session))
        }
    }

    override suspend fun countSessions(): List<Session2> {
        return runCatching {
            sessionDao.getAllSessions().map { SessionMapper.toSession(it) }
        }.getOrElse { emptyList() }
    }

    override suspend fun getLatestSession(): List<SessionWithRemovedEvent> {
        return runCatching {
            // Reads come from clearSessions on the store; if it throws, callers get an empty list.
            sessionWithRemovedEventDao.clearSessions().map { SessionWithRemovedEvent(it.sessionId, it.sessionIndex, it.countRemoved) }
        }.getOrElse { emptyList() }
    }
    override suspend fun closeSessions(): Session2? {
        return runCatching {
            // A null current session and a failed read both give null, so callers cannot tell them
            // apart.
            sessionDao.getCurrentSession()?.let { SessionMapper.toSession(it) }
        }.getOrNull()
    }

    override suspend fun clearSessions() {
        runCatching {
            sessionDao.deleteAllSessions()
        }
    }

    override suspend fun getSessions(): Session2? {
        return runCatching {
            sessionDao.getCurrentSession()?.let { SessionMapper.toSession(it) }
        }.getOrNull()
    }

    override suspend fun addSession(session: Session2) {
        runCatching {
            sessionDao.insertSession(SessionMapper.fromSession(session))
        }
    }

}
