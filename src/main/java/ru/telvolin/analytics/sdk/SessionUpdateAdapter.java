package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

/**
 * Room adapter that writes one SessionEntity back to the session row whose sessionIndex matches
 * the entity's own.
 */
public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public SessionUpdateAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        SessionEntity sessionEntity = (SessionEntity) item;
        String sessionId = sessionEntity.getSessionId();
        // A null sessionId is stored as SQL NULL instead of failing in bindString.
        if (sessionId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, sessionId);
        }
        supportSQLiteStatement.bindLong(2, sessionEntity.getSessionIndex());
        supportSQLiteStatement.bindLong(3, sessionEntity.getBackgroundTimeStart());
        supportSQLiteStatement.bindLong(4, sessionEntity.getBackgroundTimeout());
        supportSQLiteStatement.bindLong(5, sessionEntity.getBackgroundCount());
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        supportSQLiteStatement.bindLong(6, sessionEntity.isForeground() ? 1L : 0L);
        supportSQLiteStatement.bindLong(7, sessionEntity.getSessionCountActionForCurrentSession());
        supportSQLiteStatement.bindLong(8, sessionEntity.getSessionCountForDevice());
        supportSQLiteStatement.bindLong(9, sessionEntity.getEventIndexInSession());
        supportSQLiteStatement.bindLong(10, sessionEntity.isActive() ? 1L : 0L);
        supportSQLiteStatement.bindLong(11, sessionEntity.getSessionActiveTime());
        supportSQLiteStatement.bindLong(12, sessionEntity.getSessionActiveTimeout());
        supportSQLiteStatement.bindLong(13, sessionEntity.getStartTimestamp());
        supportSQLiteStatement.bindLong(14, sessionEntity.getLifetime());
        supportSQLiteStatement.bindLong(15, sessionEntity.getSessionIndex());
    }

    @Override
    public final String createQuery() {
        // OR ABORT rolls back this statement on a constraint conflict; if no row has the given
        // sessionIndex, nothing is changed.
        return "UPDATE OR ABORT `session` SET `sessionId` = ?,`sessionIndex` = ?,`backgroundTimeStart` = ?,`backgroundTimeout` = ?,`backgroundCount` = ?,`isForeground` = ?,`sessionCountActionForCurrentSession` = ?,`sessionCountForDevice` = ?,`eventIndexInSession` = ?,`isActive` = ?,`sessionActiveTime` = ?,`sessionActiveTimeout` = ?,`startTimestamp` = ?,`lifetime` = ? WHERE `sessionIndex` = ?";
    }
}
