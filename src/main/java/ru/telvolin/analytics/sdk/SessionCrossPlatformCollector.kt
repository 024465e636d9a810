/*
 * Receives each cross-platform id from the session provider's event flow, logs it, and asks the
 * tracker to emit a cross_platform log event carrying that id.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionCrossPlatformCollector(private val tracker: TrackerImpl) : FlowCollector<String> {
    override suspend fun emit(value: String) = handleCrossPlatformId(value)

    private suspend fun handleCrossPlatformId(idCrossPlatform: String) {
        Logger.v("TRACKER", "Tracker on new cross platform:${idCrossPlatform}")
        tracker.emitCrossPlatformEvent(idCrossPlatform)
    }
}
