/*
 * Runs one insert through the DAO's insert adapter on the DAO's database, then commits it, so a
 * caller can hand the work to an executor as a Callable.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

/* Inserts the entity in a transaction and returns its row id. */
public final class EventInsertCallable implements Callable {
    public final ErrorEventDaoImpl dao;
    public final ErrorEventEntity entity;

    public EventInsertCallable(ErrorEventDaoImpl dao, ErrorEventEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            long insertedId = this.dao.insertAdapter.insertAndReturnId(this.entity);
            // Marking success is reached only if the insert returned; if it throws, the finally
            // block ends the transaction unmarked and Room rolls it back.
            this.dao.database.setTransactionSuccessful();
            // The raw Callable returns Object, so the row id is boxed as a Long.
            return Long.valueOf(insertedId);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
