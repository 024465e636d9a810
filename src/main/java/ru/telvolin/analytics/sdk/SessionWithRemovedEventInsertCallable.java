/*
 * Inserts one SessionWithRemovedEvent through the DAO's insertion adapter inside a transaction,
 * committing only when the insert returns, and hands back Kotlin's Unit so Kotlin callers get a
 * void-like result.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SessionWithRemovedEventInsertCallable implements Callable {
    public final SessionWithRemovedEventDao dao;
    public final SessionWithRemovedEvent entity;

    public SessionWithRemovedEventInsertCallable(SessionWithRemovedEventDao dao, SessionWithRemovedEvent entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // An exception here skips the success mark, so the finally block rolls the insert back
            // and the exception reaches the caller.
            this.dao.insertionAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
