/*
 * Passes one error-event entity to the DAO's deleteAdapter in a transaction and returns Unit. If
 * handle throws, the transaction ends without being marked successful, so it rolls back.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteSessionCallable implements Callable {
    public final ErrorEventEntity entity;
    public final ErrorEventDaoImpl dao;

    public DeleteSessionCallable(ErrorEventDaoImpl errorEventDaoImpl, ErrorEventEntity errorEventEntity) {
        this.dao = errorEventDaoImpl;
        this.entity = errorEventEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
