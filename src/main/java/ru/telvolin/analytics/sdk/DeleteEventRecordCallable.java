/*
 * Removes one CommonEventEntity through the DAO's deletion adapter inside a database transaction,
 * and returns Unit as the Callable result.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEventRecordCallable implements Callable {
    public final CommonEventDao dao;
    public final CommonEventEntity entity;

    public DeleteEventRecordCallable(CommonEventDao commonEventDao, CommonEventEntity commonEventEntity) {
        this.dao = commonEventDao;
        this.entity = commonEventEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deletionAdapter.handle(this.entity);
            // If handle throws, success is never marked and endTransaction in finally rolls the
            // delete back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
