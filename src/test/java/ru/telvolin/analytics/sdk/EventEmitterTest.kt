package ru.telvolin.analytics.sdk

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import ru.telvolin.analytics.sdk.proto.ListMessageRequest
import ru.telvolin.analytics.sdk.proto.MmEvent
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/** Tracking through MTSAnalytics, stored by the emitter and posted to the configured endpoint. */
@RunWith(RobolectricTestRunner::class)
class EventEmitterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /** The collector's reply code to event posts; cookie matching is answered 200. */
    private var eventsCode = 200

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setResponseCode(if (request.path!!.startsWith("/events")) eventsCode else 200)
        }
    }

    @After
    fun stop() = server.shutdown()

    private fun rows(instance: MTSAnalytics): Int =
        instance.di.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM common_events").use {
            it.moveToFirst(); it.getInt(0)
        }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * The instance of [config] on the local server; the system reports a Wi-Fi network to the
     * emitter's callbacks, as on registration, and the new session's cookie matching is taken.
     * Then an event is tracked by name with parameters: it is stored as one more row.
     */
    private fun startAndTrack(config: MtsAnalyticsConfig2, tune: (Configuration) -> Configuration = { it }): MTSAnalytics {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val instance = localInstance(app, config, server, tune)
        val api = MTSAnalytics.getInstance(app, config)
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        waitFor { cm.networkCallbacks.size >= 2 }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        cm.networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
        assertEquals("/cm?flowId=${config.flowId}", server.takeRequest(15, TimeUnit.SECONDS)?.path)
        Thread.sleep(2000)
        val before = rows(instance)
        api.track("screen_open", mapOf("screen" to "map", "place" to mapOf("name" to "Cafe \"Sun\"\n")))
        waitFor { rows(instance) == before + 1 }
        // the idle time passes
        ShadowSystemClock.advanceBy(Duration.ofSeconds(301))
        return instance
    }

    /** The events of the next post to the events endpoint, decoded as the collector does. */
    private fun takeEvents(seconds: Long = 15): List<MmEvent>? {
        while (true) {
            val rq = server.takeRequest(seconds, TimeUnit.SECONDS) ?: return null
            if (!rq.path!!.startsWith("/events")) continue
            assertEquals("application/x-protobuf", rq.getHeader("Content-Type"))
            return ListMessageRequest.parseFrom(rq.body.readByteArray()).messageRequestList.map { it.mmEvent }
        }
    }

    @Test
    fun trackedEventIsPostedOnceAndDeleted() {
        val instance = startAndTrack(MtsAnalyticsConfig2.Builder("flow-send").build())
        val tracked = takeEvents()!!.single { it.maEvent == "screen_open" }
        assertEquals("map", tracked.contentObject.mapOfValuesMap["screen"]?.stringValue)
        assertEquals("Cafe \"Sun\"\n", JSONObject(tracked.contentObject.mapOfValuesMap["place"]!!.stringValue).getString("name"))
        waitFor { rows(instance) == 0 }
    }

    @Test
    fun oversizeReplyNarrowsTheBatchAndKeepsTheRows() {
        eventsCode = 413
        val instance = startAndTrack(MtsAnalyticsConfig2.Builder("flow-413").build()) { it.copy(sendRetryTimeout = 1) }
        val stored = rows(instance)
        // Normal, then Medium (a basic batch, still all of them), then High: one event per request
        assertEquals(listOf(stored, stored, 1), List(3) { takeEvents()!!.size })
        assertEquals(stored, rows(instance))
    }

    @Test
    fun trafficDisabledPostsNoEvents() {
        val instance = startAndTrack(MtsAnalyticsConfig2.Builder("flow-off").setNetworkTrafficEnabled(false).build())
        val stored = rows(instance)
        assertNull(takeEvents(3))
        assertEquals(stored, rows(instance))
    }
}
