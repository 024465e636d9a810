/*
 * Declares queries on emitter events: counting, batched reads, inserts, deletes, status updates
 * and an observable count.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow

internal interface EventQueries {
    suspend fun getEventCount(): Int

    suspend fun deleteEvents(list: ArrayList<EmitterEvent>)

    suspend fun getAllEvents()

    /**
     * limit caps the size of the batch.
     */
    suspend fun getEventsBatch(limit: Int): List<EmitterEvent>

    suspend fun insertEvents(list: List<EmitterEvent>)

    fun observeEvents(): Flow<Int>

    suspend fun updateEvent(event: EmitterEvent, status: Int)
}
