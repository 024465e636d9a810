package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.flow.SharedFlow;

public interface FlowProvider {
    /**
     * Exposes a SharedFlow that many collectors can observe.
     */
    SharedFlow getFlow();
}
