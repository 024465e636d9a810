/*
 * Reads every row of a prepared error_events query into a list of ErrorEventEntity. Each stored
 * blob is decoded through EventCodec. The cursor and query are closed afterwards.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LoadErrorEventsCallable implements Callable {
    public final ErrorEventDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadErrorEventsCallable(ErrorEventDaoImpl errorEventDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = errorEventDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor queryDBUtil = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // The query must return event, id, attempt_number and is_sending columns, or lookup
            // throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "event");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "attempt_number");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "is_sending");
            // Presizing from getCount avoids regrowth; an empty result yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(queryDBUtil.getCount());
            while (queryDBUtil.moveToNext()) {
                byte[] blob = queryDBUtil.isNull(columnIndexOrThrow) ? null : queryDBUtil.getBlob(columnIndexOrThrow);
                // Fails fast when the dao's converter is null, although decode is static.
                this.dao.converter.getClass();
                // Any nonzero is_sending value reads as true.
                arrayList.add(new ErrorEventEntity(EventCodec.decode(blob), queryDBUtil.getLong(columnIndexOrThrow2), queryDBUtil.getLong(columnIndexOrThrow3), queryDBUtil.getInt(columnIndexOrThrow4) != 0));
            }
            return arrayList;
        } finally {
            queryDBUtil.close();
            // Returns the query to Room's pool; the callable cannot be run twice.
            this.query.release();
        }
    }
}
