/*
 * Stores error events in an EventStore as ErrorEventEntity rows, copying event, eventId,
 * attemptNumber and isSending field by field from EmitterEvent and back. Most operations catch
 * every Throwable and fall back to zero, an empty list or nothing, so store failures stay inside
 * the repository; deleteEvents is the exception and lets them propagate. saveEvent also takes a
 * crash file name out of the event content and, once the attempt update returns a non-negative id,
 * passes that name to the second store.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import ru.telvolin.analytics.sdk.logger.Logger

internal class ErrorEventCacheRepositoryImpl(
    private val errorEventDao: EventStore,
    cachedCrashesSource: EventStore2
) : ErrorEventRepository {

    private val cachedCrashesSource: EventStore2 = cachedCrashesSource

    /**
     * If the flow fails, catch emits a single 0 and the flow then completes, so observers see a
     * zero count rather than an error.
     */
    override fun observeErrorCount(): Flow<Int> {
        return errorEventDao.observeEvents()
            .catch { emit(0) }
    }

    override suspend fun countErrors(): Int {
        return try {
            errorEventDao.getErrorCount()
        } catch (e: Throwable) {
            Logger.e("ERRORS_CACHE", "Can't count errors", e)
            0
        }
    }

    override suspend fun getErrorEvents(): List<EmitterEvent> {
        return try {
            // Each row returned by markAllSending is turned back into an EmitterEvent, keeping its
            // attempt number and sending flag.
            errorEventDao.markAllSending()
                .map { EmitterEvent(it.event, it.eventId, it.attemptNumber, it.isSending) }
        } catch (e: Throwable) {
            Logger.e("ERRORS_CACHE", "Parse error", e)
            emptyList()
        }
    }

    override suspend fun saveEvent(event: EmitterEvent, attemptNumber: Int) {
        // Any failure in this block, including in updateAttempts or hasKey, is dropped without
        // logging.
        try {
            val attributes = event.event.mmEvent.contentObject
            // The crash file name travels in the event content under "ma_cr_fn"; it is removed
            // before storage so it is not persisted with the event.
            val fileName = attributes["ma_cr_fn"] as? String
            if (fileName != null) {
                attributes.remove("ma_cr_fn")
            }
            // The entity carries the event's own attemptNumber, while the attemptNumber parameter
            // goes to updateAttempts as a separate argument.
            val id = errorEventDao.updateAttempts(
                ErrorEventEntity(event.event, event.eventId, event.attemptNumber, event.isSending),
                attemptNumber,
            )
            // For example, id 5 with file name "a.crash" reaches hasKey, while id -1 or an empty
            // name skips it.
            if ((id >= 0) && (fileName != null) && fileName.isNullOrEmpty().not()) {
                cachedCrashesSource.hasKey(fileName)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Each event is saved with isSending forced to false, and the copies come back in input order,
     * even when an insert fails.
     */
    override suspend fun saveEvents(events: List<EmitterEvent>): List<EmitterEvent> {
        return events.map {
            saveEventWithFlag(it, false)
        }
    }

    suspend fun saveEventWithFlag(item: EmitterEvent, isSending: Boolean): EmitterEvent {
        val newItem = item.copy(isSending = isSending)
        insertEvent(newItem)
        return newItem
    }

    suspend fun insertEvent(event: EmitterEvent) {
        try {
            errorEventDao.saveEvent(
                ErrorEventEntity(
                    event = event.event,
                    eventId = event.eventId,
                    attemptNumber = event.attemptNumber,
                    isSending = event.isSending,
                )
            )
        } catch (e: Throwable) {
        }
    }

    override suspend fun clearEvents() {
        try {
            errorEventDao.deleteAll()
        } catch (e: Throwable) {
        }
    }

    override suspend fun insertEvents(events: ArrayList<ErrorEventEntity>) {
        try {
            errorEventDao.insertAll(events)
        } catch (e: Throwable) {
        }
    }

    override suspend fun insertConvertedEvents(events: ArrayList<EmitterEvent>) {
        try {
            // The whole list is converted first so it goes to the store in a single insertAll
            // call.
            errorEventDao.insertAll(events.map {
                ErrorEventEntity(
                    event = it.event,
                    eventId = it.eventId,
                    attemptNumber = it.attemptNumber,
                    isSending = it.isSending,
                )
            })
        } catch (e: Throwable) {
        }
    }

    // The emitter removes the errors a request delivered.
    override suspend fun deleteEvents(events: List<EmitterEvent>) {
        // Unlike the other writes, this call has no try, so a store failure reaches the emitter.
        errorEventDao.markEventsSent(events.map { ErrorEventEntity(it.event, it.eventId, it.attemptNumber, it.isSending) })
    }
}
