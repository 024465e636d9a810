/*
 * Shared Room statement that removes the one error_events row with the smallest id; on an empty
 * table MIN(id) is NULL, so nothing is deleted.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteOldestEventStatement extends SharedSQLiteStatement {
    public DeleteOldestEventStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM error_events WHERE id = (SELECT MIN(id) FROM error_events)";
    }
}
