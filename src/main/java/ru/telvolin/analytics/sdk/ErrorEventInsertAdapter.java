/*
 * Room insert adapter that writes an ErrorEventEntity into error_events. The event is encoded to a
 * blob by EventCodec. The id, attempt count and sending flag are bound in the column order of
 * createQuery.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class ErrorEventInsertAdapter extends EntityInsertionAdapter {
    public final ErrorEventDaoImpl dao;

    public ErrorEventInsertAdapter(ErrorEventDaoImpl errorEventDaoImpl, AnalyticsDatabase analyticsDatabase) {
        super(analyticsDatabase);
        this.dao = errorEventDaoImpl;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        ErrorEventEntity errorEventEntity = (ErrorEventEntity) item;
        EventCodec eventCodec = this.dao.converter;
        InternalEvent internalEvent = errorEventEntity.event;
        eventCodec.getClass();
        byte[] encode = EventCodec.encode(internalEvent);
        // A null encoding is bound as SQL NULL rather than an empty blob.
        if (encode == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindBlob(1, encode);
        }
        supportSQLiteStatement.bindLong(2, errorEventEntity.eventId);
        supportSQLiteStatement.bindLong(3, errorEventEntity.attemptNumber);
        // Stored as 1 or 0 because the column is an integer.
        supportSQLiteStatement.bindLong(4, errorEventEntity.isSending ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        // nullif turns an eventId of 0 into NULL, so a new entity is inserted without a literal id
        // of 0. Any other id replaces the existing row with that id through INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `error_events` (`event`,`id`,`attempt_number`,`is_sending`) VALUES (?,nullif(?, 0),?,?)";
    }
}
