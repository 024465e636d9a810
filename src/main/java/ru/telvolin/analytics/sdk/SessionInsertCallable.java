/*
 * Inserts one SessionEntity through the session dao's insertion adapter inside a transaction and
 * returns Unit.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SessionInsertCallable implements Callable {
    public final SessionDao dao;
    public final SessionEntity session;

    public SessionInsertCallable(SessionDao sessionDao, SessionEntity sessionEntity) {
        this.dao = sessionDao;
        this.session = sessionEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.eventInsertionAdapter.insert(this.session);
            // Skipped when insert throws, so endTransaction rolls the insertion back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
