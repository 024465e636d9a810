/*
 * Shared Room statement removing the common_events row whose id matches its one placeholder.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteCommonEventByIdStatement extends SharedSQLiteStatement {
    public DeleteCommonEventByIdStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM common_events WHERE id =?";
    }
}
