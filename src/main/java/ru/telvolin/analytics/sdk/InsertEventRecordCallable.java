/*
 * Inserts one CommonEventEntity through the DAO's insertion adapter within a transaction and
 * returns the new row id boxed as a Long.
 */
package ru.telvolin.analytics.sdk;

import java.util.concurrent.Callable;

public final class InsertEventRecordCallable implements Callable {
    public final CommonEventDao dao;
    public final CommonEventEntity entity;

    public InsertEventRecordCallable(CommonEventDao commonEventDao, CommonEventEntity commonEventEntity) {
        this.dao = commonEventDao;
        this.entity = commonEventEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            long insertAndReturnId = this.dao.insertionAdapter.insertAndReturnId(this.entity);
            // Success is marked only after the insert returns; an exception skips this line, so
            // endTransaction rolls the insert back.
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(insertAndReturnId);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
