/*
 * Receives an advertising ID as a callback, stores it in the owner's gaid cache, then resumes the
 * waiting coroutine with it.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AdvertisingIdCallback(
    private val owner: DeviceCollector,
    private val continuation: CancellableContinuation<String>
) : (String) -> Unit {

    override fun invoke(adId: String) {
        owner.gaidCache = DeviceCollector.AutoDataCache.Cached(value = adId)
        continuation.resume(adId)
    }

}
