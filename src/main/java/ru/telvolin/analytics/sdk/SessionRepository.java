package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

public interface SessionRepository {
    /**
     * Session storage operations.
     */
    void clearSessions();

    Object saveSession(SessionEntity sessionEntity, Continuation continuation);

    void flush();

    void removeRequest(Configuration configuration);
}
