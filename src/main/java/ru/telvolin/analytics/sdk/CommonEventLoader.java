/*
 * Loads at most one CommonEventEntity from common_events by running a prepared Room query on the
 * dao's database. The stored event blob is decoded back into an InternalEvent. The other columns
 * are copied as they are. The cursor and the pooled query are released whatever the outcome, so
 * each loader instance can run only once.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CommonEventLoader implements Callable {
    public final CommonEventDao database;
    public final RoomSQLiteQuery query;

    public CommonEventLoader(CommonEventDao commonEventDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = commonEventDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        CommonEventEntity commonEventEntity;
        RoomDatabase roomDatabase = this.database.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The query must select the event, id, attempt_number and is_sending columns, otherwise
        // getColumnIndexOrThrow below fails.
        Cursor queryDBUtil = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "event");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "attempt_number");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "is_sending");
            // Only the first row is read; an empty result gives null instead of an exception.
            if (queryDBUtil.moveToFirst()) {
                byte[] blob = queryDBUtil.isNull(columnIndexOrThrow) ? null : queryDBUtil.getBlob(columnIndexOrThrow);
                // Fails fast if the dao has no converter, even though decode itself is called
                // statically.
                this.database.eventConverter.getClass();
                // SQLite stores the flag as an integer, so any nonzero value, not just 1, reads as
                // sending.
                commonEventEntity = new CommonEventEntity(EventCodec.decode(blob), queryDBUtil.getLong(columnIndexOrThrow2), queryDBUtil.getLong(columnIndexOrThrow3), queryDBUtil.getInt(columnIndexOrThrow4) != 0);
            } else {
                commonEventEntity = null;
            }
            return commonEventEntity;
        } finally {
            queryDBUtil.close();
            // Returns the query to Room's pool, so this.query must not be reused after call.
            this.query.release();
        }
    }
}
