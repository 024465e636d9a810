/*
 * Room database base class exposing five abstract DAO getters; Room's annotation processing builds
 * the concrete subclass and supplies each DAO instance when a getter is called.
 */
package ru.telvolin.analytics.sdk.persistence;

import androidx.room.RoomDatabase;

import ru.telvolin.analytics.sdk.EventDao;
import ru.telvolin.analytics.sdk.EventDao2;
import ru.telvolin.analytics.sdk.PreferenceRepository;
import ru.telvolin.analytics.sdk.EventStore;
import ru.telvolin.analytics.sdk.SessionStore;

/**
 * AnalyticsDatabase_Impl is the implementation.
 */
public abstract class AnalyticsDatabase extends RoomDatabase {
    public abstract PreferenceRepository getPreferenceDao();

    /**
     * The getter names and return types differ, for example error events are served as an
     * EventStore.
     */
    public abstract EventStore getErrorEventDao();

    public abstract EventDao2 getCommonEventDao();

    public abstract EventDao getSessionDao();

    public abstract SessionStore getSessionWithRemovedEventDao();
}
