/*
 * Supplies the coroutine dispatcher on which callers run their work.
 */
package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher getDispatcher();
}
