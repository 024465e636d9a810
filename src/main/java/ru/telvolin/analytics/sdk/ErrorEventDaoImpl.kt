/*
 * Implements EventStore over the error_events table with Room. Each write goes through
 * CoroutinesRoom.execute inside a transaction, and each read goes through a cancellable query. The
 * adapters and shared statements are created once per instance and reused; the helper callables
 * receive this so they can reach them. Reads pick rows with is_sending = 0 in id order.
 * markEventsSending claims rows, trimEvents hands claimed rows back, markEventsSent removes them,
 * and observeEvents reports the pending count as the table changes.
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

internal class ErrorEventDaoImpl(database: AnalyticsDatabase) : EventStore {

    @JvmField val converter = EventCodec

    @JvmField val database: RoomDatabase = database

    @JvmField val insertAdapter = ErrorEventInsertAdapter(this, database)
    @JvmField val deleteAdapter = ErrorEventUpdateAdapter(this, database)
    @JvmField val updateAdapter = ResetSendingStatement2(database)
    @JvmField val deleteAllAdapter = ErrorEventsClearStatement(database)
    private val deleteOld = DeleteOldestEventStatement(database)
    private val deleteById = DeleteEventByIdStatement(database)

    /**
     * The cast assumes EventInsertCallable yields a Long; any other result type throws
     * ClassCastException.
     */
    override suspend fun saveEvent(estimatedStackTrace: ErrorEventEntity): Long =
        CoroutinesRoom.execute(database, true, EventInsertCallable(this, estimatedStackTrace)) as Long

    /**
     * Despite the adapter's name, deleteAdapter is the update adapter: every row is written back,
     * matched by id.
     */
    override suspend fun markEventsError(cached: List<ErrorEventEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            // If handleMultiple throws, endTransaction runs without setTransactionSuccessful, so
            // every row's update is rolled back together.
            database.beginTransaction()
            try {
                deleteAdapter.handleMultiple(cached)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun insertAll(events: List<ErrorEventEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                // A failure partway through the list rolls back the whole insert, so no partial
                // batch is stored.
                insertAdapter.insert(events)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * The interface's default body runs inside one transaction, so any writes it makes commit or
     * roll back together.
     */
    override suspend fun markAllSending() =
        database.withTransaction { super.markAllSending() }

    /**
     * Deletions that the default body makes through incrementAttempt share this transaction, so
     * the trimming and the attempt update land together.
     */
    override suspend fun updateAttempts(cachedEvent: ErrorEventEntity, attempt: Int) =
        database.withTransaction { super.updateAttempts(cachedEvent, attempt) }

    /**
     * Returns every error event claimed for sending to the pending ones.
     */
    override suspend fun trimEvents() {
        CoroutinesRoom.execute(database, true, DeleteAllSessionsCallable(this))
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, DeleteInactiveSessionsCallable(this))
    }

    /**
     * Drops the oldest error event; updateAttempts calls it once for each row over the limit.
     */
    override suspend fun incrementAttempt() {
        CoroutinesRoom.execute(database, true, Callable { execute(deleteOld) {} })
    }

    override suspend fun deleteEvent(event: ErrorEventEntity) {
        // The event's id is bound to the first placeholder of deleteById.
        CoroutinesRoom.execute(database, true, Callable { execute(deleteById) { it.bindLong(1, event.eventId) } })
    }

    override suspend fun markEventsSending(ids: List<Long>) {
        // The ArrayList copy gives the callable its own list, so later changes to ids do not reach
        // the query.
        CoroutinesRoom.execute(database, true, MarkEventsSendingCallable2(this, ArrayList(ids)))
    }

    override suspend fun markEventsSent(cached: List<ErrorEventEntity>) {
        // Sent events are deleted rather than flagged, and only their ids are passed to the
        // callable.
        CoroutinesRoom.execute(database, true, DeleteEventsByIdsCallable(this, ArrayList(cached.map { it.eventId })))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnsentErrors(): List<ErrorEventEntity> {
        // Passing false opens no transaction for this read. The signal lets cancelling the
        // coroutine cancel the query.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM error_events WHERE is_sending = 0 ORDER BY id ASC", 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, LoadErrorEventsCallable(this, query)) as List<ErrorEventEntity>
    }

    override suspend fun getErrorCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events", 0)
        val signal = createCancellationSignal()
        // A null result is reported as 0.
        return CoroutinesRoom.execute(database, false, signal, ErrorEventScalarIntQuery(this, query)) as Int? ?: 0
    }

    /**
     * Emits a new count whenever error_events changes.
     */
    override fun observeEvents(): Flow<Int> {
        // Only pending rows are counted, so claiming events for sending lowers the emitted value
        // even though no row is deleted.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events WHERE is_sending = 0", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("error_events"), Callable {
            val cursor = query(database, query, false, null)
            try {
                // An empty cursor yields 0.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
            }
        })
    }

    /**
     * Runs one shared statement in a transaction and hands it back to its pool.
     */
    private fun execute(statement: androidx.room.SharedSQLiteStatement, bind: (androidx.sqlite.db.SupportSQLiteStatement) -> Unit) {
        // The statement is released in the outer finally, so it goes back to the pool even when
        // binding or the update throws.
        val acquired = statement.acquire()
        try {
            bind(acquired)
            // The transaction begins only after binding, so a failed bind never leaves a
            // transaction open.
            database.beginTransaction()
            try {
                acquired.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(acquired)
        }
    }
}
