package ru.telvolin.analytics.sdk;

public interface EventSource {
    /**
     * Sends events along with the location, reporting the result through the continuation.
     */
    Object send(LocationWrapper locationWrapper, SendContinuation sendContinuation);
}
