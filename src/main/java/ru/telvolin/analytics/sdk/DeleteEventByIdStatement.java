/*
 * Shared Room statement that deletes the error_events row whose id equals the one bound parameter;
 * an id that matches no row deletes nothing.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeleteEventByIdStatement extends SharedSQLiteStatement {
    public DeleteEventByIdStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM error_events WHERE id =?";
    }
}
