package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendRequestHandler {
    /**
     * Handles one request as a coroutine suspend step.
     */
    Object process(Configuration configuration, Continuation continuation);
}
