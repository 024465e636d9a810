package ru.telvolin.analytics.sdk

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/** Tracking through MTSAnalytics, stored by the emitter and posted to the configured endpoint. */
@RunWith(RobolectricTestRunner::class)
class EventEmitterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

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

    /** The system reports a Wi-Fi network to the emitter's callbacks, as on registration. */
    private fun networkUp() {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        waitFor { cm.networkCallbacks.size >= 2 }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        cm.networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
    }

    private fun takeEvents(): RecordedRequest? {
        while (true) {
            val rq = server.takeRequest(15, TimeUnit.SECONDS) ?: return null
            if (rq.path!!.startsWith("/events")) return rq
        }
    }

    @Test
    fun trackedEventIsStoredAndPostedOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val config = MtsAnalyticsConfig2.Builder("flow-send").build()
        val instance = localInstance(app, config, server)
        val api = MTSAnalytics.getInstance(app, config)
        networkUp()
        // the new session's cookie matching
        val cookie = server.takeRequest(15, TimeUnit.SECONDS)
        assertEquals("/cm?flowId=flow-send", cookie?.path)
        Thread.sleep(2000)
        val before = rows(instance)
        api.track("screen_open", mapOf("screen" to "map"))
        waitFor { rows(instance) == before + 1 }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(301))
        val rq = takeEvents()
        assertNotNull(rq)
        assertEquals("application/x-protobuf", rq!!.getHeader("Content-Type"))
        val events = ListMessageRequest.parseFrom(rq.body.readByteArray()).messageRequestList.map { it.mmEvent }
        val tracked = events.single { it.maEvent == "screen_open" }
        assertEquals("map", tracked.contentObject.mapOfValuesMap["screen"]?.stringValue)
    }
}
