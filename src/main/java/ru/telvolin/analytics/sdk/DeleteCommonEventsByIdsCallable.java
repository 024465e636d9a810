/*
 * Deletes a batch of common_events rows by id in one statement. It builds an IN list with one
 * placeholder per id, binds each id in list order and executes inside a transaction. The method
 * returns Unit.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCommonEventsByIdsCallable implements Callable {
    public final CommonEventDao database;
    public final List ids;

    public DeleteCommonEventsByIdsCallable(CommonEventDao commonEventDao, ArrayList arrayList) {
        this.database = commonEventDao;
        this.ids = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM common_events WHERE id IN (");
        // The placeholder count equals the list size, so three ids give "IN (?,?,?)".
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        newStringBuilder.append(")");
        String sql = newStringBuilder.toString();
        SupportSQLiteStatement compileStatement = this.database.database.compileStatement(sql);
        Iterator it = this.ids.iterator();
        // SQLite bind indexes start at 1, not 0.
        int i = 1;
        while (it.hasNext()) {
            Long l = (Long) it.next();
            if (l == null) {
                // A null id binds SQL NULL, which matches no row because NULL never compares equal
                // in IN.
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        this.database.database.beginTransaction();
        try {
            // The statement is compiled before the transaction begins, but it is only executed
            // inside it.
            compileStatement.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
