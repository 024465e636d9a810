/*
 * Provides Dispatchers.IO, the kotlinx pool meant for blocking disk and network work, wherever a
 * DispatcherProvider is needed.
 */
package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherProvider implements DispatcherProvider {
    @Override // ru.telvolin.analytics.sdk.DispatcherProvider
    public final CoroutineDispatcher getDispatcher() {
        return Dispatchers.getIO();
    }
}
