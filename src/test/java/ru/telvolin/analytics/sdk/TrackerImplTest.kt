package ru.telvolin.analytics.sdk

import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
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
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * The first start stores the install event with what the Play referrer client answered (with no Play Store to
     * bind: its error, logged, and no referrer; Huawei's unavailable client is not asked).
     */
    @Test
    fun firstStartStoresTheInstallEvent() {
        val config = config("flow-install")
        val first = localInstance(app, config, server)
        MTSAnalytics.getInstance(app, config)
        waitFor { stored(first, "install").isNotEmpty() }
        assertFalse(stored(first, "install").single().mmEvent.contentObject.containsKey("install_referrer"))
        assertEquals(listOf("InstallReferrerResponse error:NOT_SUPPORTED"), ShadowLog.getLogsForTag("EventSink").map { it.msg })
    }

    /** setLocation's coordinates, looked up by Android's Geocoder, give the next event its city and country code. */
    @Test
    fun locationGoesIntoTheNextEvent() {
        val config = config("flow-location")
        val instance = localInstance(app, config, server)
        val api = MTSAnalytics.getInstance(app, config)
        api.setLocation(55.79, 49.12)
        waitFor { ShadowLog.getLogsForTag("LOCATION").isNotEmpty() }
        api.track("after_location")
        waitFor { stored(instance, "after_location").isNotEmpty() }
        val appMeta = stored(instance, "after_location").single().meta.appMeta
        assertEquals("Kazan", appMeta.appCity)
        assertEquals("RU", appMeta.countryIso)
    }
}
