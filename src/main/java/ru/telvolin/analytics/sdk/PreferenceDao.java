/*
 * Room data access for the single preference record, which holds an id, an installId and an
 * appSetId. Saving goes through a suspending coroutine call that runs PreferenceInsertCallable
 * with insertAdapter in a transaction. Reading is a blocking query that must not run inside a
 * suspending transaction.
 */
package ru.telvolin.analytics.sdk;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class PreferenceDao implements PreferenceRepository {
    public final RoomDatabase database;
    /**
     * Used by PreferenceInsertCallable to write the row.
     */
    public final PreferenceInsertionAdapter insertAdapter;

    public PreferenceDao(AnalyticsDatabase analyticsDatabase) {
        this.database = analyticsDatabase;
        this.insertAdapter = new PreferenceInsertionAdapter(analyticsDatabase);
        new PreferenceUpdateAdapter(analyticsDatabase);
        new DeletePreferenceStatement(analyticsDatabase);
    }

    @Override // ru.telvolin.analytics.sdk.PreferenceRepository
    public final Object savePreference(PreferenceEntity preferenceEntity, Continuation suspendContinuation) {
        // CoroutinesRoom.execute with true runs the callable inside a transaction off the caller's
        // thread and suspends until it finishes.
        return CoroutinesRoom.execute(this.database, true, new PreferenceInsertCallable(this, preferenceEntity), suspendContinuation);
    }

    @Override // ru.telvolin.analytics.sdk.PreferenceRepository
    public final PreferenceEntity getPreference() {
        PreferenceEntity preferenceEntity;
        // LIMIT 1 without ORDER BY returns whichever row SQLite yields first; the table is
        // expected to hold one.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM preference LIMIT 1", 0);
        // Throws when called from within a coroutine transaction, since this query blocks the
        // thread.
        this.database.assertNotSuspendingTransaction();
        Cursor queryDBUtil = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "installId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryDBUtil, "appSetId");
            if (queryDBUtil.moveToFirst()) {
                // installId and appSetId are nullable columns, so a NULL value maps to a null
                // string instead of failing.
                preferenceEntity = new PreferenceEntity(queryDBUtil.getLong(columnIndexOrThrow), queryDBUtil.isNull(columnIndexOrThrow2) ? null : queryDBUtil.getString(columnIndexOrThrow2), queryDBUtil.isNull(columnIndexOrThrow3) ? null : queryDBUtil.getString(columnIndexOrThrow3));
            } else {
                // An empty table gives null, meaning no preference has been saved yet.
                preferenceEntity = null;
            }
            return preferenceEntity;
        } finally {
            queryDBUtil.close();
            // Releases the pooled query after the cursor is closed, even when reading throws.
            acquire.release();
        }
    }
}
