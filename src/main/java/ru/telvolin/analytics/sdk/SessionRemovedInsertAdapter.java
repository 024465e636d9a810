/*
 * Room insertion adapter that binds a SessionWithRemovedEvent into session_with_removed_event; a
 * row that conflicts on a key is replaced rather than causing an error.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionRemovedInsertAdapter extends EntityInsertionAdapter {
    public SessionRemovedInsertAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SessionWithRemovedEvent sessionWithRemovedEvent = (SessionWithRemovedEvent) obj;
        String str = sessionWithRemovedEvent.sessionId;
        // A null sessionId is bound as SQL NULL instead of being passed to bindString.
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        // The query wraps this parameter in nullif(?, 0), so an index of 0 is stored as NULL,
        // while an index of 5 is stored as 5.
        supportSQLiteStatement.bindLong(2, sessionWithRemovedEvent.sessionIndex);
        supportSQLiteStatement.bindLong(3, sessionWithRemovedEvent.countRemoved);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `session_with_removed_event` (`sessionId`,`sessionIndex`,`countRemoved`) VALUES (?,nullif(?, 0),?)";
    }
}
