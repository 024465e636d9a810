/*
 * Shared Room statement, compiled once and reused, that deletes every row of common_events; it
 * takes no parameters.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteCommonEventsStatement extends SharedSQLiteStatement {
    public DeleteCommonEventsStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM common_events";
    }
}
