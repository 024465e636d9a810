/*
 * Runs a prepared query on the common event dao's database and returns the first column of the
 * first row as an Integer.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ScalarIntQuery implements Callable {
    public final CommonEventDao database;
    public final RoomSQLiteQuery query;

    public ScalarIntQuery(CommonEventDao commonEventDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = commonEventDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.database.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor queryDBUtil = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Null is returned both when no row exists and when the value is NULL; a row with 12
            // yields 12.
            return queryDBUtil.moveToFirst() && !queryDBUtil.isNull(0) ? Integer.valueOf(queryDBUtil.getInt(0)) : null;
        } finally {
            queryDBUtil.close();
            // Gives the query back to Room's pool, so it must not be reused.
            this.query.release();
        }
    }
}
