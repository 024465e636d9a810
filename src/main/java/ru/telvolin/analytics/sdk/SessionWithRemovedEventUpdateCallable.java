/*
 * Runs the DAO's deletion adapter on one SessionWithRemovedEvent inside a transaction, committing
 * only on success, and returns Kotlin's Unit so the work can run as a Callable on an executor.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SessionWithRemovedEventUpdateCallable implements Callable {
    public final SessionWithRemovedEventDao dao;
    public final SessionWithRemovedEvent entity;

    public SessionWithRemovedEventUpdateCallable(SessionWithRemovedEventDao dao, SessionWithRemovedEvent entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // The adapter binds the entity's sessionIndex and executes its statement; a failure
            // skips the success mark and rolls back.
            this.dao.deletionAdapter.handle(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
