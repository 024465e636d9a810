/*
 * Runs the session DAO's deletion statement in a database transaction and returns Unit. It borrows
 * a compiled statement from sessionDeletionAdapter and runs it. The finally block then ends the
 * transaction and releases the statement, even when the update throws.
 */
package ru.telvolin.analytics.sdk;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearTableCallable implements Callable {
    public final SessionDao dao;

    public ClearTableCallable(SessionDao sessionDao) {
        this.dao = sessionDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.sessionDeletionAdapter.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.sessionDeletionAdapter.release(acquire);
        }
    }
}
