/*
 * Shared Room statement that clears the sending flag on every common_events row that has it set.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class ResetSendingStatement extends SharedSQLiteStatement {
    public ResetSendingStatement(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override
    public final String createQuery() {
        // Reverses MarkEventsSendingCallable for all rows at once, so flagged events become
        // eligible again.
        return "UPDATE common_events SET is_sending = 0 WHERE is_sending = 1";
    }
}
