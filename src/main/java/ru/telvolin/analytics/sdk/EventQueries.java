package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Suspend-style access to stored emitter events, plus a Flow for observing them.
 */
public interface EventQueries {
    Object deleteAllEvents(Continuation continuation);

    Object deleteEvents(ArrayList arrayList, Continuation continuation);

    Object getAllEvents(Continuation continuation);

    Object getEventsBatch(int i, Continuation continuation);

    Object insertEvents(List<EmitterEvent> list, Continuation continuation);

    Flow observeEvents();

    Object updateEvent(EmitterEvent emitterEvent, int i, Continuation continuation);
}
