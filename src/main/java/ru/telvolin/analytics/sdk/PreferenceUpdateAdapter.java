/*
 * Updates the preference row whose id matches the entity's id, overwriting both identifier
 * columns. OR ABORT makes any constraint violation fail the statement.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class PreferenceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PreferenceUpdateAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE OR ABORT `preference` SET `id` = ?,`installId` = ?,`appSetId` = ? WHERE `id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PreferenceEntity preferenceEntity = (PreferenceEntity) obj;
        // The id fills both the SET slot and the WHERE slot, so the row keeps its id. If no row
        // has that id, nothing changes and no row is added.
        supportSQLiteStatement.bindLong(1, preferenceEntity.id);
        String installId = preferenceEntity.installId;
        // Null identifiers are written as SQL NULL, which clears any value already stored in that
        // column.
        if (installId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, installId);
        }
        String appSetId = preferenceEntity.appSetId;
        if (appSetId == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, appSetId);
        }
        supportSQLiteStatement.bindLong(4, preferenceEntity.id);
    }
}
