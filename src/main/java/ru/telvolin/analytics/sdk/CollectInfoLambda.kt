/*
 * Builds a ClientContext: the device and app info collectors run at the same time on the
 * collector's dispatcher, then the app set ID, default locale, window size and a random session
 * number are added.
 */
package ru.telvolin.analytics.sdk

import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun DeviceCollector.collectClientContext(): ClientContext {
    return coroutineScope {
        // Both collectors start before either is awaited, and coroutineScope cancels the other one
        // if either fails.
        val deviceDeferred = async { withContext(dispatchers.getDispatcher()) { DeviceInfoCollector(this@collectClientContext).collect() } }
        val appDeferred = async { withContext(dispatchers.getDispatcher()) { AppInfoCollector(this@collectClientContext).collect() } }

        val device = deviceDeferred.await()
        val app = appDeferred.await()
        val errorInfo = ErrorInfo()
        val appSetId = getAppSetId() ?: ""
        val locale = Locale.getDefault().toString()
        val traceId = getWindowSize() ?: ""
        // Always a 19-digit number, from 1000000000000000000 to Long.MAX_VALUE.
        val sessionId = (1000000000000000000L..Long.MAX_VALUE).random()
        ClientContext(
            clientId = appSetId,
            r = sessionId,
            sr = traceId,
            language = locale,
            errorInfo = errorInfo,
            appMeta = device,
            appStatic = app
        )
    }
}
