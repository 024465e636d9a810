/*
 * Passes a list of event objects to the event DAO's updateAdapter in one transaction and returns
 * Unit. setTransactionSuccessful runs only if handleMultiple returns normally. If it throws,
 * endTransaction rolls back the whole batch.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEventsCallable implements Callable {
    public final List eventDtoList;
    public final CommonEventDao dao;

    public DeleteEventsCallable(CommonEventDao commonEventDao, ArrayList list) {
        this.dao = commonEventDao;
        this.eventDtoList = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.updateAdapter.handleMultiple(this.eventDtoList);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
