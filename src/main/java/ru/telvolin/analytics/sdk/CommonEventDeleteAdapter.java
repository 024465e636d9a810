/*
 * Room delete adapter for the common_events table that removes a row by its primary key.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class CommonEventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public CommonEventDeleteAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        // Only eventId is bound to the single placeholder; the entity's other fields play no part,
        // so an outdated copy still deletes the row with that id.
        supportSQLiteStatement.bindLong(1, ((CommonEventEntity) item).eventId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `common_events` WHERE `id` = ?";
    }
}
