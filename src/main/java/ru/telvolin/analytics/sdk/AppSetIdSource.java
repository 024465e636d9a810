package ru.telvolin.analytics.sdk;

/**
 * A single suspending entry point that takes a continuation.
 */
public interface AppSetIdSource {
    public Object handleEvent(SuspendContinuation continuation);
}
