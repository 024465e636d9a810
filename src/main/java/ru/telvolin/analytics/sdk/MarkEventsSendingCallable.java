/*
 * Sets is_sending to 1 for a batch of common_events ids in a single UPDATE. It builds one
 * placeholder per id, binds ids in list order and executes inside a transaction, returning Unit.
 * ResetSendingStatement clears the flag again.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkEventsSendingCallable implements Callable {
    public final CommonEventDao database;
    public final List eventIds;

    public MarkEventsSendingCallable(CommonEventDao commonEventDao, ArrayList arrayList) {
        this.database = commonEventDao;
        this.eventIds = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("UPDATE common_events SET is_sending = 1 where id IN (");
        // With four ids the clause becomes "IN (?,?,?,?)".
        StringUtil.appendPlaceholders(newStringBuilder, this.eventIds.size());
        newStringBuilder.append(")");
        String sql = newStringBuilder.toString();
        SupportSQLiteStatement compileStatement = this.database.database.compileStatement(sql);
        Iterator it = this.eventIds.iterator();
        // Bind positions are 1-based, matching the placeholder order.
        int i = 1;
        while (it.hasNext()) {
            Long l = (Long) it.next();
            if (l == null) {
                // A null id binds SQL NULL, which flags no row.
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        this.database.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // An exception from the update skips this, so endTransaction discards the change.
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
