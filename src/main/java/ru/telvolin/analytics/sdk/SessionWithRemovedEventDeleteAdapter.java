/*
 * Builds the Room delete statement for session_with_removed_event and fills its single placeholder
 * from the entity's sessionIndex, so one call removes the row with that index.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionWithRemovedEventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SessionWithRemovedEventDeleteAdapter(AnalyticsDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The placeholder index is 1-based; the cast throws ClassCastException if any other entity
        // type is passed.
        statement.bindLong(1, ((SessionWithRemovedEvent) entity).sessionIndex);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `session_with_removed_event` WHERE `sessionIndex` = ?";
    }
}
