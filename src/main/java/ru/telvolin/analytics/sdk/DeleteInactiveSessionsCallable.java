/*
 * Executes the dao's shared deleteAllAdapter statement once inside a transaction and returns Unit.
 */
package ru.telvolin.analytics.sdk;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteInactiveSessionsCallable implements Callable {
    public final ErrorEventDaoImpl dao;

    public DeleteInactiveSessionsCallable(ErrorEventDaoImpl errorEventDaoImpl) {
        this.dao = errorEventDaoImpl;
    }

    @Override
    public final Object call() {
        // The acquired statement is released in finally so Room can hand it out again after a
        // failure.
        SupportSQLiteStatement acquire = this.dao.deleteAllAdapter.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Marks the work committed; an exception before this point makes endTransaction roll
            // back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteAllAdapter.release(acquire);
        }
    }
}
