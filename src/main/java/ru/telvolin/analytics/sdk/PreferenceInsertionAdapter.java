/*
 * Writes a PreferenceEntity as one row of the preference table, replacing any row that conflicts
 * on a unique key, with each identifier bound as text or as SQL NULL.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class PreferenceInsertionAdapter extends EntityInsertionAdapter {
    public PreferenceInsertionAdapter(AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `preference` (`id`,`installId`,`appSetId`) VALUES (?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PreferenceEntity preferenceEntity = (PreferenceEntity) obj;
        // Unlike the session and event adapters, there is no nullif here, so an id of 0 is stored
        // as 0.
        supportSQLiteStatement.bindLong(1, preferenceEntity.id);
        String installId = preferenceEntity.installId;
        // A null identifier is bound as SQL NULL explicitly rather than passed to bindString. The
        // same pattern follows for appSetId in slot 3.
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
    }
}
