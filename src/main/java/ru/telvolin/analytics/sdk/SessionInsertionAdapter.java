/*
 * Writes a SessionEntity as one row of the session table, binding its fourteen fields in the order
 * of the column list, and replaces any row that conflicts on a unique key.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionInsertionAdapter extends EntityInsertionAdapter {
    public SessionInsertionAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif maps a bound sessionIndex of 0 to NULL, so an entity carrying 0 is stored without
        // an index of its own, while any other value is written as given and OR REPLACE overwrites
        // a clashing row. The placeholder positions must stay aligned with the bind calls below.
        return "INSERT OR REPLACE INTO `session` (`sessionId`,`sessionIndex`,`backgroundTimeStart`,`backgroundTimeout`,`backgroundCount`,`isForeground`,`sessionCountActionForCurrentSession`,`sessionCountForDevice`,`eventIndexInSession`,`isActive`,`sessionActiveTime`,`sessionActiveTimeout`,`startTimestamp`,`lifetime`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SessionEntity sessionEntity = (SessionEntity) obj;
        String sessionId = sessionEntity.sessionId;
        if (sessionId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, sessionId);
        }
        // Int fields are widened to long, since the statement has no separate int binder.
        supportSQLiteStatement.bindLong(2, sessionEntity.sessionIndex);
        supportSQLiteStatement.bindLong(3, sessionEntity.backgroundTimeStart);
        supportSQLiteStatement.bindLong(4, sessionEntity.backgroundTimeout);
        supportSQLiteStatement.bindLong(5, sessionEntity.backgroundCount);
        // Booleans are stored as 1 or 0, which matches the nonzero test used when sessions are
        // read back.
        supportSQLiteStatement.bindLong(6, sessionEntity.isForeground ? 1L : 0L);
        supportSQLiteStatement.bindLong(7, sessionEntity.sessionCountActionForCurrentSession);
        supportSQLiteStatement.bindLong(8, sessionEntity.sessionCountForDevice);
        supportSQLiteStatement.bindLong(9, sessionEntity.eventIndexInSession);
        supportSQLiteStatement.bindLong(10, sessionEntity.isActive ? 1L : 0L);
        supportSQLiteStatement.bindLong(11, sessionEntity.sessionActiveTime);
        supportSQLiteStatement.bindLong(12, sessionEntity.sessionActiveTimeout);
        supportSQLiteStatement.bindLong(13, sessionEntity.startTimestamp);
        supportSQLiteStatement.bindLong(14, sessionEntity.lifetime);
    }
}
