package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

/**
 * getState returns the current value. Observe getStateFlow to receive changes.
 */
public interface ConfigProvider {
    public Object updateState(Configuration2 configuration2, Continuation continuation);

    public Configuration2 getState();

    public StateFlow getStateFlow();
}
