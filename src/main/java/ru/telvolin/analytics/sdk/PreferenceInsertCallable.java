/*
 * Inserts one PreferenceEntity through the dao's insertion adapter inside a database transaction
 * and returns Unit for the coroutine caller.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PreferenceInsertCallable implements Callable {
    public final PreferenceDao dao;
    public final PreferenceEntity preference;

    public PreferenceInsertCallable(PreferenceDao preferenceDao, PreferenceEntity preferenceEntity) {
        this.dao = preferenceDao;
        this.preference = preferenceEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.preference);
            // If insert throws, this is skipped and endTransaction rolls the insert back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
