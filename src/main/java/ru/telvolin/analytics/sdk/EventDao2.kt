/*
 * Storage contract for queued events whose default methods chain the abstract queries: fetching
 * marks the event sent, loading copies events and updates their times, and counting trims the
 * queue by fetching before recording a new event.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow

internal interface EventDao2 {

    suspend fun fetchFirstEvent(): CommonEventEntity? {
        val event = getFirstEvent()

        event?.let {
            markEventSent(it)
        }

        return event
    }

    suspend fun loadEventList(count: Int): List<CommonEventEntity> {
        val eventList = mutableListOf<CommonEventEntity>()

        loadEvents(count).forEach {
            // Each loaded event is copied with its fourth constructor argument set to true.
            eventList.add(CommonEventEntity(it.event, it.eventId, it.attemptNumber, true))
        }

        updateEventTimes(eventList.map { it.eventId } as ArrayList<Long>)
        return eventList
    }

    /**
     * Before recording [event], fetches one stored event for each slot over [maxEvents]
     * and tallies the fetched events by key.
     */
    suspend fun countEvents(event: CommonEventEntity, maxEvents: Int): HashMap<String, Int> {
        val eventCounts = hashMapOf<String, Int>()

        val currentCount = getEventCount()
        // Leaves one slot for the new event: with maxEvents 100 and 102 stored, 3 events are
        // fetched; with 98 stored the result is negative and nothing is fetched.
        val eventsToRemove = currentCount - (maxEvents - 1)

        if (eventsToRemove > 0) {
            repeat(eventsToRemove) {
                fetchFirstEvent()?.let { event ->
                    val key = event.event.meta.errorInfo.sessionId
                    eventCounts[key] = (eventCounts[key] ?: 0) + 1
                }
            }
        }

        // Recorded only after the fetches, so the new event is never among the tallied ones.
        recordEvent(event)
        return eventCounts
    }

    fun observeEvents(): Flow<Int>

    suspend fun saveEvents(events: ArrayList<CommonEventEntity>)

    suspend fun getFirstEvent(): CommonEventEntity?

    suspend fun recordEvent(event: CommonEventEntity): Long

    suspend fun markEventSent(event: CommonEventEntity)

    suspend fun getEventCount(): Int

    suspend fun loadEvents(count: Int): List<CommonEventEntity>

    suspend fun updateEventTimes(forEntityIds: ArrayList<Long>)

    suspend fun deleteEventsByIds(ids: ArrayList<Long>)
}
