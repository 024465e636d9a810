package ru.telvolin.analytics.sdk

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class CommonEventDao : EventDao2 {

    /**
     * Room runs the whole use case in one transaction, so its reads and writes cannot interleave
     * with other writers.
     */
    @Transaction
    override suspend fun updateEventStatus(event: CommonEventEntity, maxWaitingTime: Int): Boolean {
        return EventDao2.EventUseCases.updateEventStatus(this, event, maxWaitingTime)
    }

    @Transaction
    override suspend fun deleteEvents(minId: Int): List<CommonEventEntity> {
        return EventDao2.EventUseCases.deleteEvents(this, minId)
    }

    @Transaction
    override suspend fun getEventCounts(): FirstAndLastEvents {
        return EventDao2.EventUseCases.getEventCounts(this)
    }

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override suspend fun recordEvent(value: CommonEventEntity): Long

    @Delete
    abstract override suspend fun markEventSent(event: CommonEventEntity)

    /**
     * Only events not yet claimed for sending, oldest id first, so batches come out in insertion
     * order.
     */
    @Query("SELECT * FROM common_events WHERE is_sending = 0 ORDER BY id ASC LIMIT :limit")
    abstract override suspend fun loadEvents(limit: Int): List<CommonEventEntity>

    /**
     * Emits again whenever common_events changes.
     */
    @Query("SELECT COUNT(*) FROM common_events WHERE is_sending = 0")
    abstract override fun observeEvents(): Flow<Int?>

    @Query("SELECT * FROM common_events WHERE id = (SELECT MIN(id) FROM common_events)")
    abstract override suspend fun getFirstEvent(): CommonEventEntity?

    @Query("SELECT COUNT(*) FROM common_events")
    abstract override suspend fun getEventCount(): Int

    @Query("DELETE FROM common_events WHERE id IN (:ids)")
    abstract override suspend fun deleteEventsByIds(ids: ArrayList<Long>)

    @Query("DELETE FROM common_events WHERE id = :id")
    abstract fun deleteEventById(id: Long)

    /**
     * Claims events for sending so loadEvents and observeEvents stop seeing them; returns the
     * number of rows changed.
     */
    @Query("UPDATE common_events SET is_sending = 1 WHERE id IN (:ids)")
    abstract override suspend fun updateEventTimes(ids: ArrayList<Long>): Int

    /**
     * Returns every claimed event to the pending queue, for example after an interrupted send.
     */
    @Query("UPDATE common_events SET is_sending = 0 WHERE is_sending = 1")
    abstract fun resetSending(): Int

    /**
     * Releases only the given ids back to pending, the reverse of updateEventTimes.
     */
    @Query("UPDATE common_events SET is_sending = 0 WHERE id IN (:ids)")
    abstract override suspend fun saveEvents(eventIds: ArrayList<Long>): Int

    @Query("DELETE FROM common_events")
    abstract override suspend fun clearEvents()
}
