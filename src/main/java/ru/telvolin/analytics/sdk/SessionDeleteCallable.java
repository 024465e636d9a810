/*
 * Returns Unit once the change is committed. If handle throws, setTransactionSuccessful is never
 * reached and endTransaction rolls back.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Passes one session to eventUpdateAdapter.handle inside a transaction.
 */
public final class SessionDeleteCallable implements Callable {
    public final SessionDao dao;
    public final SessionEntity session;

    public SessionDeleteCallable(SessionDao sessionDao, SessionEntity sessionEntity) {
        this.dao = sessionDao;
        this.session = sessionEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.eventUpdateAdapter.handle(this.session);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Always ends the transaction, committing only if it was marked successful.
            this.dao.database.endTransaction();
        }
    }
}
