/*
 * Loads the stored events that match the configured query, turns them into crash events wrapped as
 * EmitterEvent, and passes them to sender.sendErrors in chunks, one async job per chunk, then
 * waits for all jobs. Nothing is sent when storage or the query result is missing.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

internal class BatchSendCoroutine(private val sender: EventSender) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val eventsHolder = sender.manager?.storageLazy?.value ?: return
        // Without an event mapper, a default Configuration supplies both the query and the batch
        // size.
        val queryConditions = sender.manager?.eventMapperLazy?.value?.config ?: Configuration()
        val someEvents = eventsHolder.getEventsByQuery(queryConditions) ?: return

        // Events are split into batches which are sent in parallel
        someEvents
            .toCrashEvents()
            .map { EmitterEvent(it) }
            .chunked(queryConditions.errorBatchSize.count)
            .map { scope.async { sender.sendErrors(it) } }
            .joinAll()
    }
}
