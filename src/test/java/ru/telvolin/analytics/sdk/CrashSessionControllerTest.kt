/*
 * A crash dumped by CrashHandler comes back as an error_tracking event at the next start, and its
 * file is removed only once that event is saved in the error table. CrashSessionController gets
 * one fresh dump and one file aged past the keep period. The test counts the crash files left on
 * disk after each stage.
 */
package ru.telvolin.analytics.sdk

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

@RunWith(RobolectricTestRunner::class)
class CrashSessionControllerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A named Room database on the Robolectric application, closed after each test. Its session
     * table feeds the controller and its error table receives the event.
     */
    private val db = Room.databaseBuilder(context, AnalyticsDatabase::class.java, "flow.analytics.db")
        .fallbackToDestructiveMigration()
        .enableMultiInstanceInvalidation()
        .build()

    @After
    fun close() = db.close()

    /**
     * At the next start a dumped crash comes back as an error_tracking event; the file goes once the
     * event is stored in the error table. A file past the keep period goes unread.
     */
    @Test
    fun crashFileBecomesAStoredErrorEventAndIsDeleted() = runBlocking {
        val now = System.currentTimeMillis()
        // The handler and the file repository read the same fixed clock, so file ages are measured
        // from one instant.
        val handler = CrashHandler(context) { now }
        handler.dumpCrash(Thread.currentThread(), IllegalStateException("boom"))
        val old = FileUtils.createFile(context, "7", now - 1)!!
        old.writeText("@ma_cr_ts=1;ma_cr_sid=old;ma_cr_dev_sc=1#old")
        // Backdated 31 days (31 × 86,400,000 ms), so process deletes this file without reading it.
        old.setLastModified(now - 31 * 86_400_000L)
        val files = CrashFileRepository(context) { now }
        val controller = CrashSessionController(IoDispatcherProvider(), db.sessionDao, files, handler, ConfigRepository())

        // Only the fresh dump yields an event. The aged file is gone, while the dump's file stays
        // until the event is saved.
        val events = controller.process(Configuration(nonRemovableExpiredFiles = 0))!!.toCrashEvents()
        assertEquals(listOf("error_tracking"), events.map { it.mmEvent.event })
        assertFalse(old.exists())
        assertEquals(1, FileUtils.listCrashReportFiles(context)!!.size)

        ErrorEventCacheRepositoryImpl(db.errorEventDao, files).saveEvent(EmitterEvent(events[0]), 500)
        val stored = db.errorEventDao.getUnsentErrors().single().event.mmEvent
        assertEquals("error_tracking", stored.event)
        assertTrue(stored.stackTrace, stored.stackTrace.contains("IllegalStateException: boom"))
        // Saving the event through the repository that holds the crash files removes the dump's
        // file as well.
        assertEquals(0, FileUtils.listCrashReportFiles(context)!!.size)
    }
}
