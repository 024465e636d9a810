/*
 * Shared Room statement that sets is_sending back to 0 on all error_events rows currently at 1,
 * reversing what MarkEventsSendingCallable2 sets.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.SharedSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class ResetSendingStatement2 extends SharedSQLiteStatement {
    public ResetSendingStatement2(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE error_events SET is_sending = 0 WHERE is_sending = 1";
    }
}
