/*
 * Exposes a Kotlin Flow that emits values of type T to its collectors.
 */
package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.flow.Flow;

public interface EventFlowSource<T> {
    Flow<T> getEventFlow();
}
