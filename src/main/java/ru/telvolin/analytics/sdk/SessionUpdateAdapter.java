/*
 * Room update adapter that overwrites every column of a session row from a SessionEntity. The row
 * is matched by sessionIndex. The bind order must follow the SET order in createQuery exactly,
 * because placeholders are positional.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public SessionUpdateAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        SessionEntity sessionEntity = (SessionEntity) item;
        String sessionId = sessionEntity.sessionId;
        // sessionId may be null and is then stored as SQL NULL.
        if (sessionId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, sessionId);
        }
        supportSQLiteStatement.bindLong(2, sessionEntity.sessionIndex);
        supportSQLiteStatement.bindLong(3, sessionEntity.backgroundTimeStart);
        supportSQLiteStatement.bindLong(4, sessionEntity.backgroundTimeout);
        supportSQLiteStatement.bindLong(5, sessionEntity.backgroundCount);
        // Booleans are stored as integers, 1 for true and 0 for false, in this and the isActive
        // column.
        supportSQLiteStatement.bindLong(6, sessionEntity.isForeground ? 1L : 0L);
        supportSQLiteStatement.bindLong(7, sessionEntity.sessionCountActionForCurrentSession);
        supportSQLiteStatement.bindLong(8, sessionEntity.sessionCountForDevice);
        supportSQLiteStatement.bindLong(9, sessionEntity.eventIndexInSession);
        supportSQLiteStatement.bindLong(10, sessionEntity.isActive ? 1L : 0L);
        supportSQLiteStatement.bindLong(11, sessionEntity.sessionActiveTime);
        supportSQLiteStatement.bindLong(12, sessionEntity.sessionActiveTimeout);
        supportSQLiteStatement.bindLong(13, sessionEntity.startTimestamp);
        supportSQLiteStatement.bindLong(14, sessionEntity.lifetime);
        // The WHERE key reuses sessionIndex, also bound to placeholder 2, so the row's key stays
        // the same; for index 3 both positions get 3.
        supportSQLiteStatement.bindLong(15, sessionEntity.sessionIndex);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its change when a constraint is violated,
        // instead of replacing or ignoring.
        return "UPDATE OR ABORT `session` SET `sessionId` = ?,`sessionIndex` = ?,`backgroundTimeStart` = ?,`backgroundTimeout` = ?,`backgroundCount` = ?,`isForeground` = ?,`sessionCountActionForCurrentSession` = ?,`sessionCountForDevice` = ?,`eventIndexInSession` = ?,`isActive` = ?,`sessionActiveTime` = ?,`sessionActiveTimeout` = ?,`startTimestamp` = ?,`lifetime` = ? WHERE `sessionIndex` = ?";
    }
}
