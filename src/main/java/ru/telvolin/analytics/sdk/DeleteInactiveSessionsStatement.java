/*
 * Shared Room statement removing only the session rows whose isActive flag is stored as 0.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteInactiveSessionsStatement extends SharedSQLiteStatement {
    public DeleteInactiveSessionsStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM session WHERE isActive = 0";
    }
}
