/*
 * Shared Room statement that empties the preference table, with no parameters.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class DeletePreferenceStatement extends SharedSQLiteStatement {
    public DeletePreferenceStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM preference";
    }
}
