/*
 * Runs a prepared Room query on the owning SessionDao's database and maps at most the first result
 * row into a SessionEntity, or returns null when the query yields no rows. Column positions are
 * looked up by name first, then read from the cursor. The cursor and the pooled query are both
 * released in finally, so each instance can be called only once.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ActiveSessionQuery implements Callable {
    public final SessionDao owner;
    public final RoomSQLiteQuery statement;

    public ActiveSessionQuery(SessionDao sessionDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = sessionDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SessionEntity sessionEntity;
        // The false flag asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal, so the cursor has to be closed here.
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            // Each lookup throws if the named column is absent from the result, so a result
            // missing any of these fourteen columns fails before any row is read.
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
            // Only the first row is mapped. Integer flags become true for any nonzero value, so an
            // isActive stored as 2 still reads as true.
            if (cursor.moveToFirst()) {
                sessionEntity = new SessionEntity(cursor.isNull(sessionIdColumn) ? null : cursor.getString(sessionIdColumn), cursor.getInt(sessionIndexColumn), cursor.getLong(backgroundTimeStartColumn), cursor.getInt(backgroundTimeoutColumn), cursor.getLong(backgroundCountColumn), cursor.getInt(isForegroundColumn) != 0, cursor.getLong(sessionCountActionColumn), cursor.getLong(sessionCountForDeviceColumn), cursor.getLong(eventIndexInSessionColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(sessionActiveTimeColumn), cursor.getInt(sessionActiveTimeoutColumn), cursor.getLong(startTimestampColumn), cursor.getInt(lifetimeColumn));
            } else {
                sessionEntity = null;
            }
            return sessionEntity;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's shared pool, where a later acquire can hand it
            // out again, so this instance must not be called after this point.
            this.statement.release();
        }
    }
}
