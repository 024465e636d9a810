/*
 * Loads the advertising ID through the DataLoader contract. It returns null when Play services are
 * unavailable, when the ID is null, or when the lookup throws.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AdvertisingIdProvider2(private val context: Context) : DataLoader {

    /**
     * Checked once at construction, so a later change in service availability is not seen by load.
     */
    private val adIdAvailable = context.isGmsAvailable()

    override suspend fun load(): String? {
        return if (adIdAvailable) {
            suspendCancellableCoroutine<String?> { continuation ->
                try {
                    // This runs synchronously inside the suspend block on the caller's thread, so
                    // load blocks until the lookup returns.
                    val advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                    if (advertisingId != null) {
                        continuation.resume(advertisingId)
                    } else {
                        continuation.resume(null)
                    }
                } catch (exception: Exception) {
                    // Any lookup failure becomes a null result instead of an exception.
                    continuation.resume(null)
                }
            }
        } else {
            null
        }
    }

}
