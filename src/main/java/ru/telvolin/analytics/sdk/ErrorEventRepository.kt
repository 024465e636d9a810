/*
 * Declares storage for error events: clearing, two kinds of insert, counting, reading, saving and
 * deleting, with the count also observable.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Except observeErrorCount, every method suspends.
 */
internal interface ErrorEventRepository {
    suspend fun clearEvents()

    suspend fun insertConvertedEvents(events: ArrayList<EmitterEvent>)

    suspend fun countErrors(): Int

    suspend fun getErrorEvents(): List<EmitterEvent>

    fun observeErrorCount(): Flow<Int>

    suspend fun insertEvents(events: ArrayList<ErrorEventEntity>)

    /**
     * Unlike the inserts, saving returns a list of events.
     */
    suspend fun saveEvents(events: List<EmitterEvent>): List<EmitterEvent>

    suspend fun saveEvent(event: EmitterEvent, attemptNumber: Int)

    suspend fun deleteEvents(events: List<EmitterEvent>)
}
