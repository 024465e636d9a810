/*
 * Room builds its open helper from a delegate that holds schema version 1 and the identity hash,
 * and calls createAllTables on a fresh file. It calls dropAllTables when a destructive fallback
 * replaces an old schema. onOpen keeps the database and starts the invalidation tracker over the
 * TABLES names. Each DAO getter creates its DAO on first use under one lock, and later calls
 * return the same instance. clearAllTables empties all tables in one transaction, then checkpoints
 * and vacuums the file.
 */
package ru.telvolin.analytics.sdk.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.telvolin.analytics.sdk.CommonEventDao;
import ru.telvolin.analytics.sdk.ErrorEventDaoImpl;
import ru.telvolin.analytics.sdk.EventDao;
import ru.telvolin.analytics.sdk.EventDao2;
import ru.telvolin.analytics.sdk.EventStore;
import ru.telvolin.analytics.sdk.PreferenceDao;
import ru.telvolin.analytics.sdk.PreferenceRepository;
import ru.telvolin.analytics.sdk.SessionDao;
import ru.telvolin.analytics.sdk.SessionStore;
import ru.telvolin.analytics.sdk.SessionWithRemovedEventDao;

/**
 * The implementation Room.databaseBuilder looks up by name: it creates the five tables the
 * adapters and statements write and hands out one DAO of each kind.
 */
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    /**
     * Room's InvalidationTracker rejects observers of any table not named here, so a new table
     * must be added here as well as to the CREATE, DROP and DELETE statements below.
     */
    private static final String[] TABLES = {"common_events", "error_events", "session", "preference", "session_with_removed_event"};

    /**
     * Passed as both identity and legacy hash; on open Room compares it with the hash stored in
     * the file, and a mismatch without a migration throws, so it must change whenever the schema
     * here changes.
     */
    private static final String IDENTITY_HASH = "analytics-1";

    /**
     * Each DAO field starts null and is set once by its getter; volatile lets other threads see
     * the set reference without taking the lock.
     */
    private volatile PreferenceRepository preferenceDao;

    private volatile EventStore errorEventDao;

    private volatile EventDao2 commonEventDao;

    private volatile EventDao sessionDao;

    private volatile SessionStore sessionWithRemovedEventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares version 1 with the version stored in the file; on a difference it runs
        // migrations, or with a destructive fallback calls dropAllTables and then createAllTables.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // common_events and error_events have the same shape: a nullable BLOB payload and
                // an AUTOINCREMENT id, so ids of deleted rows are never handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `common_events` (`event` BLOB, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `error_events` (`event` BLOB, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)");
                // sessionIndex is the generated key; sessionId is nullable TEXT with no UNIQUE
                // constraint, so rows may share or lack one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`sessionId` TEXT, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backgroundTimeStart` INTEGER NOT NULL, `backgroundTimeout` INTEGER NOT NULL, `backgroundCount` INTEGER NOT NULL, `isForeground` INTEGER NOT NULL, `sessionCountActionForCurrentSession` INTEGER NOT NULL, `sessionCountForDevice` INTEGER NOT NULL, `eventIndexInSession` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `sessionActiveTime` INTEGER NOT NULL, `sessionActiveTimeout` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `lifetime` INTEGER NOT NULL)");
                // Unlike the other keys, preference's id has no AUTOINCREMENT, so rows are keyed
                // by whatever id the DAO writes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `preference` (`id` INTEGER PRIMARY KEY NOT NULL, `installId` TEXT, `appSetId` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `session_with_removed_event` (`sessionId` TEXT, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countRemoved` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `common_events`");
                db.execSQL("DROP TABLE IF EXISTS `error_events`");
                db.execSQL("DROP TABLE IF EXISTS `session`");
                db.execSQL("DROP TABLE IF EXISTS `preference`");
                db.execSQL("DROP TABLE IF EXISTS `session_with_removed_event`");
                // mCallbacks holds callbacks added on the database builder and is null when there
                // are none; each one hears of the destructive migration after the tables are gone.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Room calls this after createAllTables, and only for a newly created file, so
                // builder callbacks see the empty tables.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up on it before the
                // builder callbacks' onOpen, so a callback that queries through this database
                // finds it ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onOpen(db);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name is the file name; a null name, as an in-memory builder gives, makes an
        // in-memory database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so the tracker watches only the
        // TABLES names.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the deletes and VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls all five back.
            beginTransaction();
            db.execSQL("DELETE FROM `common_events`");
            db.execSQL("DELETE FROM `error_events`");
            db.execSQL("DELETE FROM `session`");
            db.execSQL("DELETE FROM `preference`");
            db.execSQL("DELETE FROM `session_with_removed_event`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The FULL checkpoint moves WAL content into the main file before VACUUM shrinks it;
            // VACUUM fails inside a transaction, so it is skipped when the caller still holds an
            // outer one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No type converters, auto-migration specs or auto-migrations are declared, so these three
     * return new empty collections.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public PreferenceRepository getPreferenceDao() {
        // Checked without the lock for the common case where the DAO is already made, and again
        // inside it, so two threads racing on the first call still create just one PreferenceDao.
        if (preferenceDao == null) {
            synchronized (this) {
                if (preferenceDao == null) {
                    preferenceDao = new PreferenceDao(this);
                }
            }
        }
        return preferenceDao;
    }

    @Override
    public EventStore getErrorEventDao() {
        // Same double-checked creation as getPreferenceDao; every getter locks on this database
        // object, so a first call to one getter briefly holds up first calls to the others.
        if (errorEventDao == null) {
            synchronized (this) {
                if (errorEventDao == null) {
                    errorEventDao = new ErrorEventDaoImpl(this);
                }
            }
        }
        return errorEventDao;
    }

    @Override
    public EventDao2 getCommonEventDao() {
        if (commonEventDao == null) {
            synchronized (this) {
                if (commonEventDao == null) {
                    commonEventDao = new CommonEventDao(this);
                }
            }
        }
        return commonEventDao;
    }

    @Override
    public EventDao getSessionDao() {
        if (sessionDao == null) {
            synchronized (this) {
                if (sessionDao == null) {
                    sessionDao = new SessionDao(this);
                }
            }
        }
        return sessionDao;
    }

    @Override
    public SessionStore getSessionWithRemovedEventDao() {
        if (sessionWithRemovedEventDao == null) {
            synchronized (this) {
                if (sessionWithRemovedEventDao == null) {
                    sessionWithRemovedEventDao = new SessionWithRemovedEventDao(this);
                }
            }
        }
        return sessionWithRemovedEventDao;
    }
}
