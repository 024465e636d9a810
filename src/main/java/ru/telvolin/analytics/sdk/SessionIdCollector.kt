package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Ignores empty session ids. Every other value, even a repeated one, triggers a config reload and
 * a fingerprint event.
 */
internal class SessionIdCollector(private val tracker: TrackerImpl) : FlowCollector<String> {
    override suspend fun emit(machSession: String) = handleSessionId(machSession)

    private suspend fun handleSessionId(machSession: String) {
        Logger.v("TRACKER", "Tracker on new sid:${machSession}")
        // A new non-empty session id reloads the config and sends the fingerprint log event
        if (machSession.isNotEmpty()) {
            // The config is reloaded before the log event is emitted, so the event is saved under
            // the refreshed config.
            tracker.emitterEventController.loadConfig()
            tracker.emitLogEvent()
        }
    }
}
