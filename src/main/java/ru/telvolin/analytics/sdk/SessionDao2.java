package ru.telvolin.analytics.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style session storage; each method takes a Continuation and returns its result or a
 * suspension marker.
 */
public interface SessionDao2 {
    Object addSession(Session2 session2, Continuation continuation);

    Object clearSessions(Continuation continuation);

    Object closeSessions(Continuation continuation);

    Object countSessions(Continuation continuation);

    Object getLatestSession(Continuation continuation);

    Object getSessions(Continuation continuation);

    Object insertSessions(List<SessionEntity> list, Continuation continuation);

    Object removeSession(Session2 session2, Continuation continuation);
}
