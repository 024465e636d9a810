package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

/**
 * Sends stored crash events in batches of sender.batchSize; returns early without sending when
 * storage is absent or the query yields null.
 */
class BatchSendCoroutine(private val sender: EventSender) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val eventsHolder = sender.dependencies?.storageLazy?.value ?: return
        // Falls back to a default Configuration when no event mapper is available, so the query
        // still runs.
        val queryConditions = sender.dependencies?.eventMapperLazy?.value?.config ?: Configuration()
        val someEvents = eventsHolder.getEventsByQuery(queryConditions) ?: return

        // Events are split into batches which are sent in parallel
        someEvents
            .toCrashEvents()
            .map { EmitterEvent(it) }
            .chunked(sender.batchSize)
            .map { scope.async { sender.sendBatch(it) } }
            .joinAll()
    }
}
