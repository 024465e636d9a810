package ru.telvolin.analytics.sdk

import android.content.Context
import okhttp3.mockwebserver.MockWebServer
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/**
 * Tests only: the instance of a flow id, its configuration's endPoint and cookieMatchingEndPoint
 * pointed at the local server before its graph is built (each config update keeps them there),
 * with the other settings of [tune] applied.
 */
internal fun localInstance(
    context: Context, config: MtsAnalyticsConfig2, server: MockWebServer, tune: (Configuration) -> Configuration = { it }
): MTSAnalytics {
    val instance = MTSAnalytics.getInstanceWithoutApi(context, config)
    val local = object : ConfigRepository() {
        // Every update goes through tune first, so the endpoints set after it always win.
        override suspend fun updateConfig(newConfig: Configuration) = super.updateConfig(
            tune(newConfig).copy(endPoint = server.url("/events").toString(), cookieMatchingEndPoint = server.url("/cm").toString())
        )
    }
    // A Kotlin by-lazy property keeps its delegate in this field; replacing it before the first
    // read makes the graph use local.
    AnalyticsComponents::class.java.getDeclaredField("configRepository\$delegate")
        .apply { isAccessible = true }.set(instance.di, lazyOf(local))
    return instance
}
