/*
 * Writes a CommonEventEntity as one row of common_events, encoding its event through the owning
 * CommonEventDao's converter and replacing any row that conflicts on a unique key.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class CommonEventInsertionAdapter extends EntityInsertionAdapter {
    public final CommonEventDao repository;

    public CommonEventInsertionAdapter(CommonEventDao commonEventDao, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.repository = commonEventDao;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose eventId is 0 is written
        // without an id of its own, while any other id is written as given.
        return "INSERT OR REPLACE INTO `common_events` (`event`,`id`,`attempt_number`,`is_sending`) VALUES (?,nullif(?, 0),?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        CommonEventEntity commonEventEntity = (CommonEventEntity) obj;
        // A null result from the converter is stored as SQL NULL rather than as an empty blob.
        byte[] encoded = this.repository.eventConverter.encode(commonEventEntity.event);
        if (encoded == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindBlob(1, encoded);
        }
        supportSQLiteStatement.bindLong(2, commonEventEntity.eventId);
        supportSQLiteStatement.bindLong(3, commonEventEntity.attemptNumber);
        supportSQLiteStatement.bindLong(4, commonEventEntity.isSending ? 1L : 0L);
    }
}
