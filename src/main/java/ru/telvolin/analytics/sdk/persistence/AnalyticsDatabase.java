package ru.telvolin.analytics.sdk.persistence;

import androidx.room.RoomDatabase;

import ru.telvolin.analytics.sdk.EventDao;
import ru.telvolin.analytics.sdk.EventDao2;
import ru.telvolin.analytics.sdk.PreferenceRepository;
import ru.telvolin.analytics.sdk.EventStore;
import ru.telvolin.analytics.sdk.SessionStore;

/**
 * AnalyticsDatabase_Impl is the implementation; the getter names do not match the DAO types they
 * return, so the return type is the reliable guide.
 */
public abstract class AnalyticsDatabase extends RoomDatabase {
    public abstract PreferenceRepository getCrashDao();

    public abstract EventStore getErrorEventDao();

    public abstract EventDao2 getSessionDao();

    public abstract EventDao getFileDao();

    public abstract SessionStore getConfigDao();
}
