/*
 * Shared Room statement removing the session row whose sessionId equals its one placeholder.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteSessionByIdStatement extends SharedSQLiteStatement {
    public DeleteSessionByIdStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM session WHERE sessionId = ?";
    }
}
