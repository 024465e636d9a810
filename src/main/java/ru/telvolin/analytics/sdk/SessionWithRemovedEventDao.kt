package ru.telvolin.analytics.sdk

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/**
 * Room access for the session_with_removed_event table, keyed by sessionId.
 */
internal class SessionWithRemovedEventDao(
  database: AnalyticsDatabase,
) : SessionStore {
  private val __db: RoomDatabase

  private val __insertAdapterOfSessionWithRemovedEvent: EntityInsertionAdapter<SessionWithRemovedEvent>

  private val __deleteAdapterOfSessionWithRemovedEvent: EntityDeletionOrUpdateAdapter<SessionWithRemovedEvent>

  init {
    this.__db = database
    this.__insertAdapterOfSessionWithRemovedEvent = object : EntityInsertionAdapter<SessionWithRemovedEvent>(database) {
      // OR REPLACE makes an insert with an existing sessionId overwrite that row instead of
      // failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `session_with_removed_event` (`sessionId`,`sessionSent`,`eventCount`,`removedEventCount`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SessionWithRemovedEvent) {
        statement.bindString(1, entity.sessionId)
        // SQLite has no boolean type, so sessionSent is stored as 1 or 0 and read back as
        // non-zero.
        val _tmp: Int = if (entity.sessionSent) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.eventCount.toLong())
        statement.bindLong(4, entity.removedEventCount.toLong())
      }
    }
    this.__deleteAdapterOfSessionWithRemovedEvent = object : EntityDeletionOrUpdateAdapter<SessionWithRemovedEvent>(database) {
      // Only the sessionId is bound, so the delete matches on the key regardless of the other
      // fields.
      protected override fun createQuery(): String = "DELETE FROM `session_with_removed_event` WHERE `sessionId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SessionWithRemovedEvent) {
        statement.bindString(1, entity.sessionId)
      }
    }
  }

  /**
   * Returns the SQLite rowid of the inserted or replaced row.
   */
  public override suspend fun upsertSession(session: SessionWithRemovedEvent): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      // The transaction makes the write all-or-nothing; endTransaction in finally rolls back if
      // setTransactionSuccessful was not reached.
      __db.beginTransaction()
      try {
        val _result: Long = __insertAdapterOfSessionWithRemovedEvent.insertAndReturnId(session)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Despite the name, this deletes the row whose sessionId matches the given session.
   */
  public override suspend fun updateSession(session: SessionWithRemovedEvent) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __deleteAdapterOfSessionWithRemovedEvent.handle(session)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Runs the inherited default logic inside one transaction so its read and write steps cannot
   * interleave with other writers.
   */
  public override suspend fun addToSession(
    sessionId: String,
    addToEventCount: Int,
  ): Unit = __db.withTransaction {
    super@SessionWithRemovedEventDao.addToSession(sessionId, addToEventCount)
  }

  /**
   * The whole list is applied in one transaction; a failure part way leaves none of it written.
   */
  public override suspend fun addSessions(sessionList: ArrayList<SessionWithRemovedEvent>): Unit = __db.withTransaction {
    super@SessionWithRemovedEventDao.addSessions(sessionList)
  }

  /**
   * Despite the name, this only reads every row; nothing is deleted here. An empty table yields an
   * empty list.
   */
  public override suspend fun clearSessions(): List<SessionWithRemovedEvent> {
    val _sql: String = "SELECT * FROM session_with_removed_event"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The false flag marks a read-only query, and the cancellation signal lets coroutine
    // cancellation abort the cursor query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SessionWithRemovedEvent>> {
      public override fun call(): List<SessionWithRemovedEvent> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSessionSent: Int = getColumnIndexOrThrow(_cursor, "sessionSent")
          val _columnIndexOfEventCount: Int = getColumnIndexOrThrow(_cursor, "eventCount")
          val _columnIndexOfRemovedEventCount: Int = getColumnIndexOrThrow(_cursor, "removedEventCount")
          // The cursor count presizes the list so it does not grow while rows are added.
          val _result: MutableList<SessionWithRemovedEvent> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _tmpSessionId: String = _cursor.getString(_columnIndexOfSessionId)
            val _tmpSessionSent: Boolean = _cursor.getInt(_columnIndexOfSessionSent) != 0
            val _tmpEventCount: Int = _cursor.getInt(_columnIndexOfEventCount)
            val _tmpRemovedEventCount: Int = _cursor.getInt(_columnIndexOfRemovedEventCount)
            _result.add(SessionWithRemovedEvent(_tmpSessionId, _tmpSessionSent, _tmpEventCount, _tmpRemovedEventCount))
          }
          return _result
        } finally {
          // Closing the cursor and releasing the pooled statement in finally runs on success,
          // exception and cancellation alike.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getSession(sessionId: String): SessionWithRemovedEvent? {
    val _sql: String = "SELECT * FROM session_with_removed_event WHERE sessionId =?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // sessionId is non-null in Kotlin, so this branch never binds null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionId)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<SessionWithRemovedEvent?> {
      public override fun call(): SessionWithRemovedEvent? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSessionSent: Int = getColumnIndexOrThrow(_cursor, "sessionSent")
          val _columnIndexOfEventCount: Int = getColumnIndexOrThrow(_cursor, "eventCount")
          val _columnIndexOfRemovedEventCount: Int = getColumnIndexOrThrow(_cursor, "removedEventCount")
          val _result: SessionWithRemovedEvent?
          if (_cursor.moveToFirst()) {
            val _tmpSessionId: String
            _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            val _tmpSessionSent: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfSessionSent)
            _tmpSessionSent = _tmp != 0
            val _tmpEventCount: Int
            _tmpEventCount = _cursor.getInt(_columnIndexOfEventCount)
            val _tmpRemovedEventCount: Int
            _tmpRemovedEventCount = _cursor.getInt(_columnIndexOfRemovedEventCount)
            _result = SessionWithRemovedEvent(_tmpSessionId, _tmpSessionSent, _tmpEventCount, _tmpRemovedEventCount)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
