/*
 * Room access layer for the session table. Each EventDao method wraps one statement or query in a
 * Callable and hands it to CoroutinesRoom, which runs it off the caller and resumes the given
 * continuation with the result. Writes use adapters built once in the constructor and shared with
 * the callables through these public fields. Reads acquire a fresh pooled RoomSQLiteQuery on each
 * call. Every query orders rows by sessionIndex, so the highest index counts as the latest
 * session.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionDao implements EventDao {
    /**
     * Shared with the callables, which query and write through it.
     */
    public final RoomDatabase database;
    /**
     * Room adapters compile their SQL lazily and are reused across calls, so each one is created
     * once here rather than per operation.
     */
    public final SessionInsertionAdapter eventInsertionAdapter;
    public final SessionUpdateAdapter eventUpdateAdapter;
    public final DeleteAllSessionsStatement sessionDeletionAdapter;

    public SessionDao(AnalyticsDatabase analyticsDatabase) {
        this.database = analyticsDatabase;
        this.eventInsertionAdapter = new SessionInsertionAdapter(analyticsDatabase);
        this.eventUpdateAdapter = new SessionUpdateAdapter(analyticsDatabase);
        // These statements are built but not kept, so only the delete-all statement is reachable
        // from this class.
        new DeleteSessionByIdStatement(analyticsDatabase);
        new DeleteInactiveSessionsStatement(analyticsDatabase);
        this.sessionDeletionAdapter = new DeleteAllSessionsStatement(analyticsDatabase);
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Object insertSession(SessionEntity sessionEntity, Continuation insertSessionContinuation) {
        // The true flag asks Room to run the callable inside a transaction, as every write in this
        // class does.
        return CoroutinesRoom.execute(this.database, true, new SessionInsertCallable(this, sessionEntity), insertSessionContinuation);
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Object updateSession(SessionEntity sessionEntity, Continuation updateSessionContinuation) {
        // Updates go through SessionDeleteCallable, which runs the update adapter.
        return CoroutinesRoom.execute(this.database, true, new SessionDeleteCallable(this, sessionEntity), updateSessionContinuation);
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Object deleteAllSessions(Continuation deleteAllSessionsContinuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearTableCallable(this), deleteAllSessionsContinuation);
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Object getLastSession(Continuation lastSessionContinuation) {
        // Returns the latest session regardless of its state: the one with the highest
        // sessionIndex, or none when the table is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session ORDER BY sessionIndex DESC LIMIT 1", 0);
        // Reads run outside a transaction and carry a cancellation signal, so cancelling the
        // coroutine can stop the query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SessionQuery(this, query), lastSessionContinuation);
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Object getActiveSession(Continuation activeSessionContinuation) {
        // Uses the same ordering as getLastSession but only considers rows with isActive = 1, so a
        // newer inactive session is skipped in favour of an older active one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE isActive = 1 ORDER BY sessionIndex DESC LIMIT 1", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ActiveSessionQuery(this, query), activeSessionContinuation);
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Flow observeActiveSession() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE isActive = 1 ORDER BY sessionIndex DESC LIMIT 1", 0);
        // The flow reruns the callable whenever Room reports a change to the session table,
        // emitting the newest active session, or null, each time.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"session"}, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                // There is no release in finally here, unlike the one-shot queries, because the
                // same query object is read again on every emission.
                Cursor cursor = DBUtil.query(SessionDao.this.database, query, false, null);
                try {
                    int sessionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int sessionIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionIndex");
                    int backgroundTimeStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundTimeStart");
                    int backgroundTimeoutColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundTimeout");
                    int backgroundCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundCount");
                    int isForegroundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isForeground");
                    int sessionCountActionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionCountActionForCurrentSession");
                    int sessionCountForDeviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionCountForDevice");
                    int eventIndexInSessionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventIndexInSession");
                    int isActiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    int sessionActiveTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionActiveTime");
                    int sessionActiveTimeoutColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionActiveTimeout");
                    int startTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
                    int lifetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lifetime");
                    SessionEntity sessionEntity = null;
                    // An empty result emits null, which tells collectors that no session is
                    // currently active.
                    if (cursor.moveToFirst()) {
                        sessionEntity = new SessionEntity(cursor.isNull(sessionIdColumn) ? null : cursor.getString(sessionIdColumn), cursor.getInt(sessionIndexColumn), cursor.getLong(backgroundTimeStartColumn), cursor.getInt(backgroundTimeoutColumn), cursor.getLong(backgroundCountColumn), cursor.getInt(isForegroundColumn) != 0, cursor.getLong(sessionCountActionColumn), cursor.getLong(sessionCountForDeviceColumn), cursor.getLong(eventIndexInSessionColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(sessionActiveTimeColumn), cursor.getInt(sessionActiveTimeoutColumn), cursor.getLong(startTimestampColumn), cursor.getInt(lifetimeColumn));
                    }
                    return sessionEntity;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The pooled query goes back to Room only when this callable is finalized, after
                // the flow no longer holds it.
                query.release();
            }
        });
    }

    @Override // ru.telvolin.analytics.sdk.EventDao
    public final Object getActiveSessions(Continuation activeSessionsContinuation) {
        // Returns all active sessions in ascending sessionIndex order, oldest first, or an empty
        // list when none are active.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE isActive = 1 ORDER BY sessionIndex", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SessionListQuery(this, query), activeSessionsContinuation);
    }
}
