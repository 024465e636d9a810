/*
 * Holds one reusable Room statement that deletes every row of error_events, with no arguments to
 * bind.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class ErrorEventsClearStatement extends SharedSQLiteStatement {
    public ErrorEventsClearStatement(AnalyticsDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM error_events";
    }
}
