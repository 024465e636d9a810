/*
 * Consumes each event published on the tracker's shared flow and drops it while the tracker is not
 * started. Otherwise it builds the session-enriched event on the provider's dispatcher and passes
 * the result to the tracker for saving.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.telvolin.analytics.sdk.logger.Logger

internal class EventCollector(private val tracker: TrackerImpl) : FlowCollector<InternalEvent> {
    override suspend fun emit(value: InternalEvent) = handleEvent(value)

    private suspend fun handleEvent(event: InternalEvent) {
        val isStarted = tracker.isStarted()
        Logger.v("TRACKER", "Tracker on new process:$event, resumed:${isStarted}")
        // Events are only saved once the tracker has been started
        if (!isStarted) {
            return
        }
        withContext(tracker.dispatchers.getDispatcher()) {
            SessionEventBuilder(sourceEvent = event, tracker = tracker).build()
        }.also {
            tracker.saveEvent(it)
        }
    }
}
