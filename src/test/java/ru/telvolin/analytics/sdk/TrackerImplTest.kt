package ru.telvolin.analytics.sdk

import android.app.Activity
import android.content.ComponentName
import androidx.room.MultiInstanceInvalidationService
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/** The install event and the location, through MTSAnalytics as a caller starts it (traffic off). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class, DeviceCollectorTest.KazanGeocoder::class],
    instrumentedPackages = ["com.google.android.gms.common"])
class TrackerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        // The log level is global, so it is reset to keep verbose logging out of later tests.
        Logger.logLevel = LogLevel2.OFF
    }

    private fun config(flowId: String): MtsAnalyticsConfig2 {
        Logger.logLevel = LogLevel2.VERBOSE
        return MtsAnalyticsConfig2.Builder(flowId).setNetworkTrafficEnabled(false).setLogLevel(LogLevel2.VERBOSE).build()
    }

    private fun stored(instance: MTSAnalytics, name: String): List<InternalEvent> =
        instance.di.database.openHelper.readableDatabase.query("SELECT event FROM common_events").use { c ->
            generateSequence { if (c.moveToNext()) EventCodec.decode(c.getBlob(0)) else null }.toList()
        }.filter { it.mmEvent.event == name }

    private fun waitFor(check: () -> Boolean) {
        // The wait is 15 s at most, polled every 50 ms; past it the assertion fails the test.
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /** The greatest value of a column of the `session` table. */
    private fun sessionMax(instance: MTSAnalytics, column: String): Long =
        instance.di.database.openHelper.readableDatabase.query("SELECT MAX($column) FROM session").use { it.moveToFirst(); it.getLong(0) }

    /** Waits until the tracker collects its events: one tracked before is dropped (TrackerImpl.eventFlow). */
    private fun collecting(instance: MTSAnalytics) =
        waitFor { (instance.di.trackerController as TrackerImpl).eventFlow.subscriptionCount.value > 0 }

    /**
     * The first start stores the install event with what the Play referrer client answered (with no Play Store to
     * bind: its error, logged, and no referrer; Huawei's unavailable client is not asked).
     */
    @Test
    fun firstStartStoresTheInstallEvent() {
        val config = config("flow-install")
        // Built first, so the repository is swapped before getInstance starts the instance.
        val first = localInstance(app, config, server)
        MTSAnalytics.getInstance(app, config)
        waitFor { stored(first, "install").isNotEmpty() }
        assertFalse(stored(first, "install").single().mmEvent.contentObject.containsKey("install_referrer"))
        // Robolectric has no Play Store to bind, so the referrer client answers NOT_SUPPORTED.
        assertEquals(listOf("InstallReferrerResponse error:NOT_SUPPORTED"), ShadowLog.getLogsForTag("EventSink").map { it.msg })
    }

    /** setLocation's coordinates, looked up by Android's Geocoder, give the next event its city and country code. */
    @Test
    fun locationGoesIntoTheNextEvent() {
        val config = config("flow-location")
        val instance = localInstance(app, config, server)
        val api = MTSAnalytics.getInstance(app, config)
        api.setLocation(55.79, 49.12)
        // The lookup has finished once LOCATION logs; an event tracked earlier could lack the
        // city.
        waitFor { ShadowLog.getLogsForTag("LOCATION").isNotEmpty() }
        api.track("after_location")
        waitFor { stored(instance, "after_location").isNotEmpty() }
        val appMeta = stored(instance, "after_location").single().meta.appMeta
        assertEquals("Kazan", appMeta.appCity)
        assertEquals("RU", appMeta.countryIso)
    }

    /**
     * A first start that tracks events at once keeps them in its one session (one row ever stored): one cookie
     * matching, one log_fp. The test holds the database meanwhile, so that the session's start and the first event
     * reach it together.
     */
    @Test
    fun firstStartOpensOneSession() {
        // Every request gets an empty 200 response.
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = MockResponse() }
        val config = config("flow-session")
        val instance = localInstance(app, config, server)
        val db = instance.di.database.openHelper.writableDatabase
        // This thread holds the transaction, so writes from the SDK's threads wait until it ends.
        db.beginTransaction()
        val api = MTSAnalytics.getInstance(app, config)
        // Events tracked before the collector subscribes would be dropped.
        collecting(instance)
        repeat(3) { api.track("burst") }
        Thread.sleep(1000)
        // Ends without setTransactionSuccessful, which rolls back, but nothing was written in it;
        // it only lets the queued writes through.
        db.endTransaction()
        waitFor { stored(instance, "burst").size == 3 && stored(instance, "log_fp").isNotEmpty() }
        // Another second for a second request or session to show up before counting.
        Thread.sleep(1000)
        assertEquals(1, server.requestCount)
        assertEquals(1, stored(instance, "log_fp").size)
        assertEquals(1, listOf("install", "burst", "log_fp").flatMap { stored(instance, it) }.map { it.meta.errorInfo?.sessionId }.distinct().size)
        // sessionIndex reaches only 1, so one session row was ever stored.
        assertEquals(1L, sessionMax(instance, "sessionIndex"))
    }

    /** Back from the background past its timeout, the next events open a new session: counted from 1, the device's one more. */
    @Test
    fun newSessionAfterBackgroundCountsFromOne() {
        // the activity's main looper would connect Room's invalidation service with no binder
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val config = config("flow-background")
        val instance = localInstance(app, config, server)
        val api = MTSAnalytics.getInstance(app, config)
        collecting(instance)
        api.track("before")
        waitFor { stored(instance, "before").isNotEmpty() }
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        waitFor { sessionMax(instance, "backgroundTimeStart") > 0 }
        // The new session must carry one more than the device count stored so far.
        val devSc = sessionMax(instance, "sessionCountForDevice").toInt() + 1
        // 1801 s is one second past 30 minutes, measured on the shadow clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1801))
        repeat(2) { api.track("after") }
        waitFor { stored(instance, "after").size == 2 }
        val after = stored(instance, "after").map { it.meta.errorInfo!! }
        // Sorted, as the two events may be stored in either order.
        assertEquals(listOf(1L, 2L), after.map { it.mc }.sorted())
        assertEquals(listOf(devSc, devSc), after.map { it.devSc })
    }
}
