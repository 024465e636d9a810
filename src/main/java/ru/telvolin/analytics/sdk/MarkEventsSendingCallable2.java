/*
 * Sets is_sending to 1 on every error_events row whose id is in a given list, compiling one UPDATE
 * with a placeholder per id and running it inside a transaction.
 */
package ru.telvolin.analytics.sdk;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkEventsSendingCallable2 implements Callable {
    public final ErrorEventDaoImpl database;
    public final List ids;

    public MarkEventsSendingCallable2(ErrorEventDaoImpl errorEventDaoImpl, ArrayList arrayList) {
        this.database = errorEventDaoImpl;
        this.ids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("UPDATE error_events SET is_sending = 1 where id IN (");
        // For two ids the statement reads UPDATE error_events SET is_sending = 1 where id IN
        // (?,?).
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.database.database.compileStatement(newStringBuilder.toString());
        Iterator it = this.ids.iterator();
        // Positions are 1-based and follow the list order, so each id goes to its matching
        // placeholder.
        int i = 1;
        while (it.hasNext()) {
            Long l = (Long) it.next();
            if (l == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        // The statement is compiled and bound before the transaction opens; endTransaction in
        // finally rolls back unless the update completed.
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
