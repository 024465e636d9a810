/*
 * Room update adapter that writes one ErrorEventEntity back to the error_events row with the same
 * id, encoding its event with the owning DAO's EventCodec.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class ErrorEventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ErrorEventDaoImpl owner;

    public ErrorEventUpdateAdapter(ErrorEventDaoImpl errorEventDaoImpl, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.owner = errorEventDaoImpl;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ErrorEventEntity errorEventEntity = (ErrorEventEntity) obj;
        EventCodec eventCodec = this.owner.converter;
        InternalEvent internalEvent = errorEventEntity.event;
        eventCodec.getClass();
        // The event is stored as an encoded byte blob; a null encoding is written as SQL NULL.
        byte[] encode = EventCodec.encode(internalEvent);
        if (encode == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindBlob(1, encode);
        }
        // eventId is bound twice, to SET id at position 2 and to WHERE id at position 5, so the
        // matched row keeps its id.
        supportSQLiteStatement.bindLong(2, errorEventEntity.eventId);
        supportSQLiteStatement.bindLong(3, errorEventEntity.attemptNumber);
        // SQLite has no boolean type, so isSending is written as 1 or 0.
        supportSQLiteStatement.bindLong(4, errorEventEntity.isSending ? 1L : 0L);
        supportSQLiteStatement.bindLong(5, errorEventEntity.eventId);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE OR REPLACE `error_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ? WHERE `id` = ?";
    }
}
