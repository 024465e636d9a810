/*
 * Robolectric tests that build a Room database with the same name and builder options as the SDK's
 * own and check the DAOs it hands out. The first two tests go through SessionEventsCache, which
 * wraps the common-event DAO and the per-session removed-count DAO. The third calls the error,
 * session and preference DAOs directly. JUnit makes a new instance for each test, so each test
 * gets its own builder and connection, and close releases it afterwards.
 */
package ru.telvolin.analytics.sdk.persistence

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk.ClientContext
import ru.telvolin.analytics.sdk.EmitterEvent
import ru.telvolin.analytics.sdk.ErrorEventEntity
import ru.telvolin.analytics.sdk.ErrorInfo
import ru.telvolin.analytics.sdk.InternalEvent
import ru.telvolin.analytics.sdk.InternalMMEvent
import ru.telvolin.analytics.sdk.PreferenceEntity
import ru.telvolin.analytics.sdk.SessionEntity
import ru.telvolin.analytics.sdk.SessionEventsCache
import ru.telvolin.analytics.sdk.SessionWithRemovedEvent

/** The database as AnalyticsComponents opens it, and the DAOs its getters hand out. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * fallbackToDestructiveMigration drops and recreates the tables on a schema version mismatch
     * instead of failing. enableMultiInstanceInvalidation lets other instances of the same file
     * see changes.
     */
    private val db = Room.databaseBuilder(context, AnalyticsDatabase::class.java, "flow.analytics.db")
        .fallbackToDestructiveMigration()
        .enableMultiInstanceInvalidation()
        .build()

    @After
    fun close() = db.close()

    /**
     * The session id lives in ClientContext.errorInfo, which reads back as
     * event.meta.errorInfo.sessionId.
     */
    private fun event(sessionId: String, name: String) =
        InternalEvent(InternalMMEvent(event = name), ClientContext(errorInfo = ErrorInfo(sessionId = sessionId)))

    /**
     * Counts a table's rows with raw SQL to show what other DAOs cannot. It runs on Dispatchers.IO
     * because Room rejects blocking queries on the main thread by default. The table name is
     * pasted into the SQL, so pass only the fixed names used here.
     */
    private suspend fun rows(table: String) = withContext(Dispatchers.IO) {
        db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
    }

    /** Saved through the common-events repository: read back marked sending, then deleted by id. */
    @Test
    fun commonEventRoundTrip() = runBlocking {
        val repo = SessionEventsCache(db.commonEventDao, db.sessionWithRemovedEventDao)
        // A limit of 100 is far above the single event, so nothing is trimmed.
        repo.updateEvent(EmitterEvent(event("s1", "open_map")), 100)
        assertTrue(context.getDatabasePath("flow.analytics.db").exists())

        val batch = repo.getEventsBatch(10)
        assertEquals(listOf("open_map"), batch.map { it.event.mmEvent.event })
        assertEquals("s1", batch[0].event.meta.errorInfo.sessionId)
        assertTrue(batch[0].isSending)
        // The observed count leaves out the row that getEventsBatch marked sending, while
        // getEventCount below still counts it.
        assertEquals(0, repo.observeEvents().first())
        assertEquals(1, repo.getEventCount())

        repo.deleteEvents(ArrayList(batch))
        assertEquals(0, repo.getEventCount())
        // Common events never land in the error table.
        assertEquals(0, rows("error_events"))
    }

    /** Past the limit the oldest rows go; the removed count is kept per session and taken off once sent. */
    @Test
    fun storageLimitKeepsRemovedCountPerSession() = runBlocking {
        val repo = SessionEventsCache(db.commonEventDao, db.sessionWithRemovedEventDao)
        // With a limit of 3, a, b and c fill the store. Then d pushes out a and e pushes out b, so
        // s1 has lost 2 events and s2 none.
        listOf("s1" to "a", "s1" to "b", "s2" to "c", "s2" to "d", "s2" to "e").forEach { (sid, name) ->
            repo.updateEvent(EmitterEvent(event(sid, name)), 3)
        }
        assertEquals(listOf("c", "d", "e"), repo.getEventsBatch(10).map { it.event.mmEvent.event })
        assertEquals(2, db.sessionWithRemovedEventDao.getSession("s1")!!.countRemoved)
        assertNull(db.sessionWithRemovedEventDao.getSession("s2"))

        // Reporting 1 removed event for s1 takes 2 down to 1. A second report brings it to 0, and
        // s1 then no longer comes back from clearSessions.
        db.sessionWithRemovedEventDao.addSessions(listOf(SessionWithRemovedEvent("s1", countRemoved = 1)))
        assertEquals(1, db.sessionWithRemovedEventDao.getSession("s1")!!.countRemoved)
        db.sessionWithRemovedEventDao.addSessions(listOf(SessionWithRemovedEvent("s1", countRemoved = 1)))
        assertEquals(emptyList<SessionWithRemovedEvent>(), db.sessionWithRemovedEventDao.clearSessions())
    }

    /** Error events, sessions and the preference row each in their own table. */
    @Test
    fun errorsSessionsAndPreferenceRoundTrip() = runBlocking {
        val errors = db.errorEventDao
        // With a limit of 2, the third insert pushes out e1.
        listOf("e1", "e2", "e3").forEach { errors.updateAttempts(ErrorEventEntity(event("s1", it), 0, 0, false), 2) }
        assertEquals(listOf("e2", "e3"), errors.markAllSending().map { it.event.mmEvent.event })
        assertEquals(0, errors.observeEvents().first())
        errors.trimEvents()
        // getUnsentErrors still returns both rows after they were marked sending and trimEvents
        // ran.
        assertEquals(2, errors.getUnsentErrors().size)
        assertEquals(0, rows("common_events"))
        errors.deleteAll()
        assertEquals(0, errors.getErrorCount())

        val sessions = db.sessionDao
        sessions.insertSession(SessionEntity(sessionId = "abc", sessionCountForDevice = 4))
        // getActiveSession finds the inserted row. copy keeps its sessionIndex, so the update
        // below changes that same row.
        val stored = sessions.getActiveSession()!!
        assertEquals("abc", stored.sessionId)
        assertEquals(4, stored.sessionCountForDevice)
        sessions.updateSession(stored.copy(isActive = false))
        assertNull(sessions.getActiveSession())
        // With no active session left, getLastSession still returns the deactivated row.
        assertEquals(stored.sessionIndex, sessions.getLastSession()!!.sessionIndex)
        sessions.deleteAllSessions()
        assertNull(sessions.getLastSession())

        db.preferenceDao.savePreference(PreferenceEntity(1, "install", "app-set"))
        // getPreference is a blocking call, so it runs on the IO dispatcher like rows.
        assertEquals(PreferenceEntity(1, "install", "app-set"), withContext(Dispatchers.IO) { db.preferenceDao.getPreference() })
    }
}
