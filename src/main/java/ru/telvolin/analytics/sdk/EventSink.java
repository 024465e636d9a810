package ru.telvolin.analytics.sdk;

/**
 * Sends one event request and returns an outcome object.
 */
public interface EventSink {
    Object send(EventRequest eventRequest);
}
