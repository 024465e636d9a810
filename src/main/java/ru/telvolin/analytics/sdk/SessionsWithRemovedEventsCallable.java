/*
 * Runs a prepared Room query and maps every result row into a SessionWithRemovedEvent, returning
 * them as a list. Rows keep the order the cursor yields them in. An empty result gives an empty
 * list, not null. The cursor is closed and the query released in finally even if a read throws.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SessionsWithRemovedEventsCallable implements Callable {
    public final SessionWithRemovedEventDao dao;
    public final RoomSQLiteQuery statement;

    public SessionsWithRemovedEventsCallable(SessionWithRemovedEventDao sessionWithRemovedEventDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionWithRemovedEventDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String string;
        String obj;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sessionIndex");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "countRemoved");
            // The list's capacity is set to the row count up front, so adding rows does not grow
            // it.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A new cursor sits before the first row, so moveToNext visits each row once and stops
            // after the last; with zero rows the loop never runs.
            while (query.moveToNext()) {
                // A NULL sessionId becomes a null id on the element instead of throwing.
                if (query.isNull(columnIndexOrThrow)) {
                    obj = null;
                } else {
                    string = query.getString(columnIndexOrThrow);
                    obj = string;
                }
                int i = query.getInt(columnIndexOrThrow2);
                int i2 = query.getInt(columnIndexOrThrow3);
                // Each row becomes its own element, so duplicate rows give duplicate entries; for
                // example two rows ("s1", 1, 3) add two equal elements.
                arrayList.add(new SessionWithRemovedEvent(obj, i, i2));
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
