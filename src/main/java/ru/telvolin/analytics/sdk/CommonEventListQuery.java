/*
 * Reads every row of a prepared common_events query into a list of CommonEventEntity, decoding
 * each event blob back through the owning DAO's converter, which reverses the insertion adapter's
 * encoding. The cursor and the pooled query are released in finally, so an instance is good for
 * one call only.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CommonEventListQuery implements Callable {
    public final CommonEventDao owner;
    public final RoomSQLiteQuery statement;

    public CommonEventListQuery(CommonEventDao commonEventDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = commonEventDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            int eventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int attemptNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_number");
            int isSendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_sending");
            // The list is presized to the row count. When the query matches nothing, the result is
            // an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL event column is passed to decode as null, and 1/0 in is_sending becomes
                // true/false.
                arrayList.add(new CommonEventEntity(this.owner.eventConverter.decode(cursor.isNull(eventColumn) ? null : cursor.getBlob(eventColumn)), cursor.getLong(idColumn), cursor.getLong(attemptNumberColumn), cursor.getInt(isSendingColumn) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
