package ru.telvolin.analytics.sdk

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient

/**
 * A class responsible for providing the advertising ID.
 * This class implements the [EventQueue] interface to fetch the advertising ID.
 *
 * @param context The application context used to check for HMS availability and fetch the advertising ID.
 */
internal class AdvertisingIdProvider(private val context: Context) : EventQueue {

    /**
     * Result of the HMS availability check, evaluated once at construction.
     * When false, no advertising ID is requested.
     */
    private val hasNetworkPermission = context.isHmsAvailable()

    /**
     * Fetches the advertising ID asynchronously.
     * This method checks if HMS (Huawei Mobile Services) is available and returns the
     * advertising ID if available.
     * 
     * @return The advertising ID as a String, or null if not available.
     */
    override suspend fun getAdvertisingId(): String? {
        // The availability flag is computed once, so HMS becoming available later is not picked up
        // until a new provider is built.
        if (!hasNetworkPermission) return null
        return try {
            // Any exception from the HMS client, including missing services at runtime, yields
            // null instead of propagating to the caller.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            return null
        }
    }
}
