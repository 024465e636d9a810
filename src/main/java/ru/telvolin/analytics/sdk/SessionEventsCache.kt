/*
 * Adapts EventDao2 to EventQueries by copying fields between EmitterEvent and CommonEventEntity.
 * Each suspend operation runs inside runCatching, so dao failures never reach the caller and
 * become Unit, 0 or an empty list instead. Only getEventCount and getEventsBatch log those
 * failures. updateEvent is the only method that takes the mutex.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionEventsCache(
    private val commonEventDao: EventDao2,
    private val sessionWithRemovedEventDao: SessionStore
) : EventQueries {

    private val mutex = Mutex()

    // Updates the event under the lock and records the per-session counts returned by the dao
    override suspend fun updateEvent(event: EmitterEvent, status: Int) = runCatching {
        mutex.withLock {
            // status goes to the dao as maxEvents. Each returned (sessionGuid, count) pair is
            // added to the session store while the lock is still held. A failure partway through
            // keeps any additions already made.
            commonEventDao
                .countEvents(
                    event = CommonEventEntity(
                        eventId = event.eventId,
                        event = event.event,
                        attemptNumber = event.attemptNumber,
                        isSending = event.isSending
                    ),
                    maxEvents = status
                )
                .forEach { (sessionGuid, count) ->
                    sessionWithRemovedEventDao.addToSession(sessionGuid, count)
                }
        }
    }.getOrDefault(Unit)

    /**
     * A failed count returns 0, so callers cannot tell it apart from an empty store.
     */
    override suspend fun getEventCount(): Int = runCatching {
        commonEventDao.getEventCount()
    }.onFailure { throwable ->
        Logger.e(TAG, "Can't count events", throwable)
    }.getOrDefault(0)

    /**
     * A failed load returns an empty list, so it looks the same as having no queued events.
     */
    override suspend fun getEventsBatch(limit: Int): List<EmitterEvent> = runCatching {
        commonEventDao
            .loadEventList(limit).map { EmitterEvent(it.event, it.eventId, it.attemptNumber, it.isSending) }
    }.onFailure { throwable ->
        Logger.e(TAG, "Parse error", throwable)
    }.getOrDefault(emptyList())

    // Falls back to a count of 0 when the source flow fails
    override fun observeEvents(): Flow<Int> = commonEventDao.observeEvents().catch {
        // Once the source throws, the flow emits this single 0 and then completes, so no later
        // counts arrive.
        emit(0)
    }

    override suspend fun insertEvents(list: List<EmitterEvent>) {
        runCatching {
            // Insert failures are dropped without logging.
            commonEventDao.saveEvents(
                ArrayList(list.map { eventWrapper ->
                    CommonEventEntity(
                        eventId = eventWrapper.eventId,
                        event = eventWrapper.event,
                        attemptNumber = eventWrapper.attemptNumber,
                        isSending = eventWrapper.isSending
                    )
                })
            )
        }.getOrNull()
    }

    override suspend fun getAllEvents() {
        runCatching {
            commonEventDao.getEventCount()
        }.getOrNull()
    }

    override suspend fun deleteEvents(list: ArrayList<EmitterEvent>) {
        runCatching {
            // Only eventId is used to choose rows, so the other fields of each event are ignored.
            commonEventDao.deleteEventsByIds(ArrayList(list.map { it.eventId }))
        }.getOrNull()
    }

    private companion object {
        const val TAG = "EVENTS_CACHE"
    }
}
