/*
 * Stores analytics events in Room's common_events table and reads them back. Suspend writes go
 * through CoroutinesRoom.execute with inTransaction set to true. Suspend reads pass false plus a
 * cancellation signal. Rows with is_sending = 0 are the pending queue that loadEvents and
 * observeEvents read. Each query is acquired per call and has its arguments bound before it runs.
 * The shared-statement helpers must be released after use so the pooled statement can be reused.
 */
package ru.telvolin.analytics.sdk

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

internal class CommonEventDao(database: AnalyticsDatabase) : EventDao2 {

    /**
     * Kept as a public JvmField because the adapters and callables receive this DAO and read its
     * fields.
     */
    @JvmField val database: RoomDatabase = database
    @JvmField val eventConverter = EventCodec
    @JvmField val insertionAdapter = CommonEventInsertionAdapter(this, database)
    @JvmField val deletionAdapter = CommonEventDeleteAdapter(database)
    @JvmField val updateAdapter = CommonEventUpdateAdapter(this, database)
    @JvmField val clearAdapter = DeleteCommonEventsStatement(database)
    private val deleteById = DeleteCommonEventByIdStatement(database)
    private val resetAdapter = ResetSendingStatement(database)

    /**
     * Runs EventDao2's default body inside one Room transaction, so every DAO call it makes sees
     * the same table state.
     */
    override suspend fun countEvents(event: CommonEventEntity, maxEvents: Int): HashMap<String, Int> =
        database.withTransaction { super.countEvents(event, maxEvents) }

    override suspend fun loadEventList(count: Int): List<CommonEventEntity> =
        database.withTransaction { super.loadEventList(count) }

    override suspend fun fetchFirstEvent(): CommonEventEntity? =
        database.withTransaction { super.fetchFirstEvent() }

    override suspend fun recordEvent(event: CommonEventEntity): Long =
        CoroutinesRoom.execute(database, true, InsertEventRecordCallable(this, event)) as Long

    override suspend fun markEventSent(event: CommonEventEntity) {
        CoroutinesRoom.execute(database, true, DeleteEventRecordCallable(this, event))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun loadEvents(count: Int): List<CommonEventEntity> {
        // Only pending rows, oldest id first, capped by count: with count 50 at most 50 rows come
        // back, and a negative count removes the cap in SQLite.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE is_sending = 0 ORDER BY id ASC LIMIT ?", 1)
        query.bindLong(1, count.toLong())
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), CommonEventListQuery(this, query)) as List<CommonEventEntity>
    }

    override fun observeEvents(): Flow<Int> {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events WHERE is_sending = 0", 0)
        // Room re-runs this Callable each time common_events is invalidated, emitting the current
        // pending count; the same acquired query is reused for every emission.
        return CoroutinesRoom.createFlow(database, false, arrayOf("common_events"), Callable {
            val cursor = query(database, query, false, null)
            try {
                // COUNT(*) always yields one row, so the 0 branch only covers a cursor that cannot
                // move to its first row.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
            }
        })
    }

    override suspend fun getFirstEvent(): CommonEventEntity? {
        // Picks the smallest id whether or not it is being sent; on an empty table MIN is NULL, no
        // row matches and the result is null.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE id = (SELECT MIN(id) FROM common_events)", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), CommonEventLoader(this, query)) as CommonEventEntity?
    }

    override suspend fun getEventCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events", 0)
        // A null result from the query object is turned into 0.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), ScalarIntQuery(this, query)) as Int? ?: 0
    }

    override suspend fun deleteEventsByIds(ids: ArrayList<Long>) {
        CoroutinesRoom.execute(database, true, DeleteCommonEventsByIdsCallable(this, ids))
    }

    /**
     * Blocking call; Room's transaction start rejects the main thread unless the database allows
     * main-thread queries.
     */
    fun deleteEventById(id: Long) {
        val statement = deleteById.acquire()
        try {
            statement.bindLong(1, id)
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            // Releasing in finally returns the shared statement even when the delete throws, so
            // the next call can acquire it.
            deleteById.release(statement)
        }
    }

    /**
     * Claims events for sending so loadEvents and observeEvents stop seeing them.
     */
    override suspend fun updateEventTimes(forEntityIds: ArrayList<Long>) {
        CoroutinesRoom.execute(database, true, MarkEventsSendingCallable(this, forEntityIds))
    }

    /**
     * Returns every claimed event to the pending queue, for example after an interrupted send;
     * returns the number of rows changed.
     */
    fun resetSending(): Int {
        val statement = resetAdapter.acquire()
        try {
            // The Callable form lets the changed-row count escape the transaction as the return
            // value.
            return database.runInTransaction(Callable { statement.executeUpdateDelete() })
        } finally {
            resetAdapter.release(statement)
        }
    }

    /**
     * Writes the given rows back (attempt number, sending flag), matched by id.
     */
    override suspend fun saveEvents(events: ArrayList<CommonEventEntity>) {
        CoroutinesRoom.execute(database, true, DeleteEventsCallable(this, events))
    }

    suspend fun clearEvents() {
        CoroutinesRoom.execute(database, true, DeleteAllCallable(this))
    }
}
