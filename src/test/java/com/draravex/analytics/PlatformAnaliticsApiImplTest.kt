/*
 * A Robolectric test that starts the app and builds an analytics instance whose endpoints point at
 * a local MockWebServer, then switches the core's analytics zone. In RUSSIA it waits until the
 * tracker's event flow has a subscriber, tracks an event through the bridge and polls
 * common_events until a stored blob holds its name. Switching to OTHER must turn off network
 * traffic and crash reporting, and after a Wi-Fi network appears and the clock moves on, no
 * request to /events may reach the server.
 */
package com.draravex.analytics

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.draravex.Application
import com.draravex.djmarket.ZoneId
import com.draravex.stubs.engine.Engine
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import ru.telvolin.analytics.sdk.TrackerImpl
import ru.telvolin.analytics.sdk.localInstance
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/** The bridge the core holds: the core's RUSSIA zone creates the client, OTHER turns it off. */
@RunWith(RobolectricTestRunner::class)
class PlatformAnaliticsApiImplTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Polls every 50 ms and fails the test through the assert once 15 000 ms have passed without
     * the check turning true.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun russiaZoneStoresTrackedEventsAndOtherSendsNothing() {
        shadowOf(app).grantPermissions(*app.corePermissions, Manifest.permission.ACCESS_NETWORK_STATE)
        app.start()
        // the bridge's flow id, its endpoints on the local server
        val instance = localInstance(app, MtsAnalyticsConfig2.Builder("YOUR_MTS_ANALYTICS_APP_ID").build(), server)
        Engine.changeAnalyticsZone(ZoneId.RUSSIA)
        val bridge = Engine.platformInfo().analiticsApi
        // an event tracked before the tracker collects is dropped
        waitFor { (instance.di.trackerController as TrackerImpl).eventFlow.subscriptionCount.value > 0 }
        bridge.trackMap("route_built", hashMapOf("mode" to "car"))
        waitFor {
            instance.di.database.openHelper.readableDatabase.query("SELECT event FROM common_events").use {
                // ISO-8859-1 maps each byte to one char, so an ASCII event name shows up as a
                // substring whatever binary bytes surround it.
                generateSequence { if (it.moveToNext()) String(it.getBlob(0), Charsets.ISO_8859_1) else null }
                    .any { e -> e.contains("route_built") }
            }
        }
        assertTrue(app.getDatabasePath("YOUR_MTS_ANALYTICS_APP_ID.analytics.db").exists())

        Engine.changeAnalyticsZone(ZoneId.OTHER)
        val config = instance.di.configRepository
        // The zone change takes effect asynchronously, so crash reporting is checked only after
        // network traffic is seen off.
        waitFor { !config.config.networkTrafficEnabled }
        assertFalse(config.config.crashReportingEnabled)
        // a network is up and the idle time passes: the stored events stay unsent
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Waits for at least two registered network callbacks, then sends each of them the Wi-Fi
        // capabilities change.
        waitFor { cm.networkCallbacks.size >= 2 }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        cm.networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
        // Moves the shadowed clock 301 seconds, one past IdleTimeout.HIGH's 300.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(301))
        // Drains every request the server got and stops after 5 seconds with none; a request may
        // arrive, but no path may start with /events.
        while (true) {
            val rq = server.takeRequest(5, TimeUnit.SECONDS) ?: break
            assertFalse(rq.path!!.startsWith("/events"))
        }
    }
}
