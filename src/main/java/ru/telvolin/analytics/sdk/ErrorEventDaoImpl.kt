package ru.telvolin.analytics.sdk

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.withTransaction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

class ErrorEventDaoImpl(database: AnalyticsDatabase) : ErrorEventDao {

    val converter = EventCodec()

    val database: RoomDatabase = database

    val insertAdapter = ErrorEventInsertAdapter(this, database)
    val deleteAdapter = ErrorEventUpdateAdapter(this, database)
    val updateAdapter = ResetSendingStatement(database)
    val deleteAllAdapter = DeleteAllSessionsStatement(database)
    private val deleteOld = DeleteInactiveSessionsStatement(database)
    private val deleteById = DeleteEventByIdStatement(database)

    override suspend fun insert(event: ErrorEventEntity) =
        CoroutinesRoom.execute(database, true, InsertErrorEventCallable(this, event))

    override suspend fun update(event: ErrorEventEntity) =
        CoroutinesRoom.execute(database, true, UpdateErrorEventCallable(this, event))

    override suspend fun insertAll(events: ArrayList<ErrorEventEntity>) =
        CoroutinesRoom.execute(database, true, InsertErrorEventsCallable(this, events))

    /**
     * Runs the interface's default implementation inside one transaction so its reads and writes
     * stay consistent.
     */
    override suspend fun getEventsForSending() =
        database.withTransaction { super.getEventsForSending() }

    /**
     * The limit check and the insert share one transaction, so concurrent inserts cannot both pass
     * the limit.
     */
    override suspend fun insertWithLimit(event: ErrorEventEntity, limit: Int) =
        database.withTransaction { super.insertWithLimit(event, limit) }

    override suspend fun resetSending() =
        CoroutinesRoom.execute(database, true, ResetSendingCallable(this))

    override suspend fun deleteAll() =
        CoroutinesRoom.execute(database, true, DeleteAllEventsCallable(this))

    override suspend fun getNotSendingEvents(): List<ErrorEventEntity> {
        // Oldest unsent events come first because ids ascend with insertion order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM error_events WHERE is_sending = 0 ORDER BY id ASC", 0)
        val signal = DBUtil.createCancellationSignal()
        // Read-only execution; the cancellation signal lets a cancelled coroutine abort the query.
        return CoroutinesRoom.execute(database, false, signal, GetNotSendingEventsCallable(this, query))
    }

    override suspend fun getCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events", 0)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, CountEventsCallable(this, query))
    }

    /**
     * Emits a new count whenever error_events changes; null is emitted when the cursor has no row
     * or a null value.
     */
    override fun getNotSendingCountFlow(): Flow<Int?> {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events WHERE is_sending = 0", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("error_events"), object : Callable<Int?> {
            override fun call(): Int? {
                // The cursor is closed in finally even when reading throws; the acquired query is
                // kept because the flow reruns it on every table change.
                val cursor = DBUtil.query(database, query, false, null)
                try {
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
                } finally {
                    cursor.close()
                }
            }

            // The query is released once the flow's callable is collected
            fun finalize() {
                query.release()
            }
        })
    }

    override suspend fun updateAll(events: ArrayList<ErrorEventEntity>) =
        CoroutinesRoom.execute(database, true, UpdateErrorEventsCallable(this, events))

    override suspend fun deleteEvents(events: ArrayList<ErrorEventEntity>) =
        CoroutinesRoom.execute(database, true, DeleteErrorEventsCallable(this, events))
}
