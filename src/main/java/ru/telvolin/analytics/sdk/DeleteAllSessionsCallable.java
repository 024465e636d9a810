/*
 * Executes the dao's shared updateAdapter statement once inside a transaction and returns Unit.
 */
package ru.telvolin.analytics.sdk;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllSessionsCallable implements Callable {
    public final ErrorEventDaoImpl dao;

    public DeleteAllSessionsCallable(ErrorEventDaoImpl errorEventDaoImpl) {
        this.dao = errorEventDaoImpl;
    }

    @Override
    public final Object call() {
        // acquire and release are paired in finally so the shared statement goes back for reuse
        // even when execution throws.
        SupportSQLiteStatement acquire = this.dao.updateAdapter.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this call, endTransaction rolls the change back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.updateAdapter.release(acquire);
        }
    }
}
