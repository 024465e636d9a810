/*
 * Defines storage for error events, with two default methods composed from its abstract
 * operations.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow

internal interface EventStore {

    fun observeEvents(): Flow<Int>

    @Throws
    suspend fun getUnsentErrors(): List<ErrorEventEntity>

    suspend fun incrementAttempt()

    @Throws
    suspend fun saveEvent(estimatedStackTrace: ErrorEventEntity): Long

    suspend fun insertAll(events: List<ErrorEventEntity>)

    suspend fun deleteAll()

    @Throws
    suspend fun deleteEvent(event: ErrorEventEntity)

    @Throws
    suspend fun getErrorCount(): Int

    @Throws
    suspend fun markEventsSending(ids: List<Long>)

    @Throws
    suspend fun markEventsError(cached: List<ErrorEventEntity>)

    @Throws
    suspend fun markEventsSent(cached: List<ErrorEventEntity>)

    @Throws
    suspend fun trimEvents()

    /**
     * It increments the attempt counter errorCount minus (attempt minus 1) times, then saves the
     * event and returns saveEvent's result. For example, 5 errors with attempt 3 gives 3
     * increments, while attempt 6 or more gives none.
     */
    suspend fun updateAttempts(cachedEvent: ErrorEventEntity, attempt: Int): Long {
        val error = getErrorCount()
        val countLimit = error - (attempt - 1)
        if (countLimit > 0) {
            repeat(countLimit) {
                incrementAttempt()
            }
        }
        return saveEvent(
            cachedEvent
        )
    }

    /**
     * It copies each unsent error with isSending set to true, marks their IDs in storage, and
     * returns the copies. With no unsent errors, it marks an empty ID list and returns an empty
     * list.
     */
    suspend fun markAllSending(): List<ErrorEventEntity> {
        val updated = getUnsentErrors().map { existed ->
            ErrorEventEntity(
                event = existed.event,
                eventId = existed.eventId,
                attemptNumber = existed.attemptNumber,
                isSending = true
            )
        }
        val ids = updated.map { it.eventId }
        markEventsSending(ids)
        return updated
    }

}
