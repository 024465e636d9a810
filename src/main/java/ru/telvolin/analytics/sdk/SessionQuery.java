/*
 * Runs a prepared Room query and maps the first result row into a SessionEntity, or returns null
 * when there are no rows. It resolves all fourteen columns by name first, then reads the row with
 * typed getters in the SessionEntity constructor's argument order. The cursor and the query object
 * are freed in finally on every path.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SessionQuery implements Callable {
    public final SessionDao dao;
    public final RoomSQLiteQuery statement;

    public SessionQuery(SessionDao sessionDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String string;
        SessionEntity sessionEntity;
        // false asks Room not to copy the cursor, and null passes no cancellation signal.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each name is looked up before any row is read, so a result missing any of these
            // columns throws here instead of reading a wrong column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sessionIndex");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "backgroundTimeStart");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "backgroundTimeout");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "backgroundCount");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isForeground");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sessionCountActionForCurrentSession");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sessionCountForDevice");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "eventIndexInSession");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "sessionActiveTime");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "sessionActiveTimeout");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "startTimestamp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "lifetime");
            // Only the first row is mapped and any further rows are ignored.
            if (query.moveToFirst()) {
                // sessionId is the only column checked for NULL, so the entity may carry a null id
                // while every other field gets a primitive value.
                if (query.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow);
                }
                // isForeground and isActive are stored as integers and become true for any
                // non-zero value, e.g. 1 or 2. The getters must stay in the constructor's
                // parameter order, so a change to either needs the same change to the other.
                sessionEntity = new SessionEntity(string, query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.getLong(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10) != 0, query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14));
            } else {
                sessionEntity = null;
            }
            return sessionEntity;
        } finally {
            // Closing the cursor and then releasing the statement here covers both the normal
            // return and any exception from the column lookups.
            query.close();
            this.statement.release();
        }
    }
}
