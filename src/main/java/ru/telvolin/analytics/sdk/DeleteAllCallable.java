/*
 * Runs the DAO's shared clear statement inside a transaction and returns Unit so Kotlin callers
 * can await it.
 */
package ru.telvolin.analytics.sdk;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
    public final CommonEventDao storage;

    public DeleteAllCallable(CommonEventDao commonEventDao) {
        this.storage = commonEventDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = this.storage.clearAdapter.acquire();
        this.storage.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.storage.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ending without setTransactionSuccessful, as happens when the delete throws, rolls
            // the transaction back. The statement is then handed back for reuse.
            this.storage.database.endTransaction();
            this.storage.clearAdapter.release(statement);
        }
    }
}
