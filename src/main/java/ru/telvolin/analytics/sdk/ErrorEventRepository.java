package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Except getSessionsFlow, every method takes a continuation and returns an Object result.
 */
public interface ErrorEventRepository {
    public Object clearSessions(Continuation continuation);

    public Object deleteAll(ArrayList list, Continuation continuation);

    public Object deleteExpired(Continuation continuation);

    public Object getAllSessions(Continuation continuation);

    public Flow getSessionsFlow();

    public Object insertAll(ArrayList arrayList, Continuation continuation);

    public Object insertList(List list, Continuation continuation);

    public Object updateSession(ErrorEvent errorEvent, int i, Continuation continuation);
}
