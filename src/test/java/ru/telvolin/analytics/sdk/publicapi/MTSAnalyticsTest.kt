/*
 * A Robolectric test that builds the SDK with an empty flowId and waits for the resulting refusal.
 * The refusal surfaces as an uncaught IllegalArgumentException on a background thread. It is
 * caught by swapping in a default uncaught-exception handler that counts down a latch only for
 * that message.
 */
package ru.telvolin.analytics.sdk.publicapi

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk.localInstance
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

@RunWith(RobolectricTestRunner::class)
class MTSAnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** ConfigRepository refuses an empty flowId: the config update fails with its message. */
    @Test
    fun emptyFlowIdIsRefused() {
        val refused = CountDownLatch(1)
        // The previous handler is restored in finally, so later tests keep their normal handling
        // of crashes.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // other tests' background threads may fail here too: only the refusal counts
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e is IllegalArgumentException && e.message?.startsWith("FlowId is not initialized") == true) refused.countDown()
        }
        try {
            val config = MtsAnalyticsConfig2.Builder("").setNetworkTrafficEnabled(false).build()
            localInstance(app, config, server)
            MTSAnalytics.getInstance(app, config)
            // await returns false if no refusal arrives within 10 seconds, which fails the test.
            assertTrue(refused.await(10, TimeUnit.SECONDS))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
