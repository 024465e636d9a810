/*
 * Passes a list of error-event objects to the DAO's deleteAdapter in one transaction and returns
 * Unit. The transaction is marked successful only after handleMultiple returns, so a failure rolls
 * back every row in the list.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteMessagesCallable implements Callable {
    public final List entities;
    public final ErrorEventDaoImpl dao;

    public DeleteMessagesCallable(ErrorEventDaoImpl errorEventDaoImpl, ArrayList list) {
        this.dao = errorEventDaoImpl;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handleMultiple(this.entities);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
