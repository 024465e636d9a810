/*
 * Runs a prepared Room query and maps the first row into a SessionWithRemovedEvent built from
 * sessionId, sessionIndex and countRemoved. It returns null when the result has no rows. The
 * cursor is closed and the query released in finally on every path.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SessionWithRemovedEventCallable implements Callable {
    public final SessionWithRemovedEventDao dao;
    public final RoomSQLiteQuery statement;

    public SessionWithRemovedEventCallable(SessionWithRemovedEventDao sessionWithRemovedEventDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionWithRemovedEventDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String str;
        SessionWithRemovedEvent sessionWithRemovedEvent;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sessionIndex");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "countRemoved");
            // Rows after the first are ignored; a query that can match several sessions needs the
            // list-returning callable instead.
            if (query.moveToFirst()) {
                // sessionId may be NULL and is passed through as null, while the two int columns
                // are read without a check.
                if (query.isNull(columnIndexOrThrow)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow);
                }
                // Arguments go in constructor order: id, sessionIndex, then countRemoved; for
                // example a row ("s1", 4, 2) gives an object with index 4 and 2 removed.
                sessionWithRemovedEvent = new SessionWithRemovedEvent(str, query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3));
            } else {
                sessionWithRemovedEvent = null;
            }
            return sessionWithRemovedEvent;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
