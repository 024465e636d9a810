/*
 * Maps every row of a prepared session query into a list of SessionEntity, in the order the SQL
 * returns them. Column indexes are resolved by name once, then each row is read by position. The
 * cursor is closed and the pooled query released in finally, so each instance runs once and the
 * query must not be reused afterwards.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SessionListQuery implements Callable {
    public final SessionDao owner;
    public final RoomSQLiteQuery statement;

    public SessionListQuery(SessionDao sessionDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = sessionDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            // Throws before reading if any of the fourteen columns is absent, for example when a
            // SELECT names only some of them.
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
            // The list is sized from the row count up front. No rows gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only sessionId is checked for NULL. The other columns go straight to getInt or
                // getLong, and the 0/1 flags become booleans by comparing with zero, so 1 gives
                // true and 0 gives false.
                arrayList.add(new SessionEntity(cursor.isNull(sessionIdColumn) ? null : cursor.getString(sessionIdColumn), cursor.getInt(sessionIndexColumn), cursor.getLong(backgroundTimeStartColumn), cursor.getInt(backgroundTimeoutColumn), cursor.getLong(backgroundCountColumn), cursor.getInt(isForegroundColumn) != 0, cursor.getLong(sessionCountActionColumn), cursor.getLong(sessionCountForDeviceColumn), cursor.getLong(eventIndexInSessionColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(sessionActiveTimeColumn), cursor.getInt(sessionActiveTimeoutColumn), cursor.getLong(startTimestampColumn), cursor.getInt(lifetimeColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Returns the query to Room's pool so that later acquire calls can reuse it.
            this.statement.release();
        }
    }
}
