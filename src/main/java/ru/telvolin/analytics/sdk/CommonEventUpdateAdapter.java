/*
 * Room update adapter that rewrites a whole common_events row from a CommonEventEntity. The event
 * is encoded to a blob through EventCodec and the remaining fields are bound in the column order
 * of createQuery. Conflicts are resolved by replacement.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class CommonEventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final CommonEventDao storage;

    public CommonEventUpdateAdapter(CommonEventDao commonEventDao, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.storage = commonEventDao;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        CommonEventEntity commonEventEntity = (CommonEventEntity) item;
        EventCodec eventCodec = this.storage.eventConverter;
        InternalEvent internalEvent = commonEventEntity.event;
        eventCodec.getClass();
        byte[] encode = EventCodec.encode(internalEvent);
        // A null encoding is stored as SQL NULL instead of an empty blob.
        if (encode == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindBlob(1, encode);
        }
        supportSQLiteStatement.bindLong(2, commonEventEntity.eventId);
        supportSQLiteStatement.bindLong(3, commonEventEntity.attemptNumber);
        // The boolean is written as 1 or 0 to match the integer is_sending column.
        supportSQLiteStatement.bindLong(4, commonEventEntity.isSending ? 1L : 0L);
        // The WHERE key repeats the same eventId bound to the id column, so the row keeps its id;
        // for eventId 7 both placeholders 2 and 5 get 7.
        supportSQLiteStatement.bindLong(5, commonEventEntity.eventId);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `common_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ? WHERE `id` = ?";
    }
}
