/*
 * Shared Room statement that removes every row of the session table, with no parameters.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteAllSessionsStatement extends SharedSQLiteStatement {
    public DeleteAllSessionsStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM session";
    }
}
