/*
 * Deletes every error_events row whose id is in a given list. It builds an IN clause sized to the
 * list, binds each id, and runs the delete in one transaction.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEventsByIdsCallable implements Callable {
    public final ErrorEventDaoImpl database;
    public final List ids;

    public DeleteEventsByIdsCallable(ErrorEventDaoImpl errorEventDaoImpl, ArrayList arrayList) {
        this.database = errorEventDaoImpl;
        this.ids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM error_events WHERE id IN (");
        // One placeholder per id: for three ids the SQL becomes DELETE FROM error_events WHERE id
        // IN (?,?,?).
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.database.database.compileStatement(newStringBuilder.toString());
        Iterator it = this.ids.iterator();
        // SQLite bind positions start at 1, so the counter starts there and follows the
        // placeholder order.
        int i = 1;
        while (it.hasNext()) {
            Long l = (Long) it.next();
            if (l == null) {
                // A null entry binds NULL, which no id equals, so that entry deletes nothing.
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        this.database.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
