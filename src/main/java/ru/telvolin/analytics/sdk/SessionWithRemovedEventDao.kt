package ru.telvolin.analytics.sdk

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.withTransaction
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/**
 * Room access for the session_with_removed_event table, keyed by sessionIndex and looked up by
 * sessionId.
 */
internal class SessionWithRemovedEventDao(
  database: AnalyticsDatabase,
) : SessionStore {
  @JvmField val database: RoomDatabase
  @JvmField val insertionAdapter: SessionRemovedInsertAdapter
  @JvmField val deletionAdapter: SessionWithRemovedEventDeleteAdapter

  init {
    this.database = database
    this.insertionAdapter = SessionRemovedInsertAdapter(database)
    this.deletionAdapter = SessionWithRemovedEventDeleteAdapter(database)
  }

  public override suspend fun upsertSession(session: SessionWithRemovedEvent) {
    CoroutinesRoom.execute(database, true, SessionWithRemovedEventInsertCallable(this, session))
  }

  /**
   * Despite the name, this deletes the row whose sessionIndex matches the given session.
   */
  public override suspend fun updateSession(session: SessionWithRemovedEvent) {
    CoroutinesRoom.execute(database, true, SessionWithRemovedEventUpdateCallable(this, session))
  }

  /**
   * Runs the inherited default logic inside one transaction so its read and write steps cannot
   * interleave with other writers.
   */
  public override suspend fun addToSession(
    sessionId: String,
    countRemoved: Int,
  ): Unit = database.withTransaction {
    super@SessionWithRemovedEventDao.addToSession(sessionId, countRemoved)
  }

  /**
   * The whole list is applied in one transaction; a failure part way leaves none of it written.
   */
  public override suspend fun addSessions(sessionList: List<SessionWithRemovedEvent>): Unit = database.withTransaction {
    super@SessionWithRemovedEventDao.addSessions(sessionList)
  }

  /**
   * Despite the name, this only reads every row; nothing is deleted here. An empty table yields an
   * empty list.
   */
  @Suppress("UNCHECKED_CAST")
  public override suspend fun clearSessions(): List<SessionWithRemovedEvent> {
    val _sql: String = "SELECT * FROM session_with_removed_event"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The false flag marks a read-only query, and the cancellation signal lets coroutine
    // cancellation abort the cursor query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, SessionsWithRemovedEventsCallable(this, _statement)) as List<SessionWithRemovedEvent>
  }

  public override suspend fun getSession(sessionId: String): SessionWithRemovedEvent? {
    val _sql: String = "SELECT * FROM session_with_removed_event WHERE sessionId =?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindString(1, sessionId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, SessionWithRemovedEventCallable(this, _statement)) as SessionWithRemovedEvent?
  }
}
