/*
 * Turns a LocationWrapper's coordinates into an AppIdentity of locality and country code, or into
 * null. It tries the HMS GeocoderService first, then the platform Geocoder, using the callback
 * form on Android 13 and later and the blocking form before. Missing coordinates, an absent
 * service and failed lookups are all logged through logGeocodingFailure.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import android.location.Geocoder

import com.huawei.hms.location.GeocoderService
import com.huawei.hms.location.GetFromLocationRequest

import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import ru.telvolin.analytics.sdk.logger.Logger

internal class ReverseGeocoder(
    private val context: Context,
    private val libConfig: BuildConfig
) : EventSource {

    /**
     * Availability is checked once at construction, so the chosen path stays fixed for this
     * instance.
     */
    private val hmsAvailable = context.isHmsAvailable()
    private val geocoderAvailable = context.isGmsAvailable()

    override suspend fun send(value: LocationWrapper): AppIdentity? {
        val lat = value.latitude
        val lon = value.longitude
        // With either coordinate missing, nothing can be looked up, so null is returned without
        // touching any service.
        if (lat == null || lon == null) {
            logGeocodingFailure()
            return null
        }

        return when {
            hmsAvailable ->
                suspendCancellableCoroutine<AppIdentity?> { continuation ->
                    try {
                        // Up to three results are requested, but only the first is used.
                        // Cancellation and failure go to resumer objects that are given this
                        // continuation and this geocoder.
                        GeocoderService(context, Locale.getDefault())
                            .getFromLocation(GetFromLocationRequest(lat, lon, 3))
                            .addOnCanceledListener(TaskCanceledResumer(continuation, this))
                            .addOnSuccessListener { locations ->
                            continuation.resume(locations.firstOrNull()?.let { AppIdentity(it.locality, it.countryCode) })
                        }
                            .addOnFailureListener(TaskFailureResumer(continuation, this))
                    } catch (e: Exception) {
                        // If building or starting the request throws, the coroutine resumes with
                        // null so the caller is not left suspended.
                        logGeocodingFailure()
                        continuation.resume(null)
                    }
                }
            geocoderAvailable ->
                if (libConfig.isAndroid13OrLater()) {
                    suspendCancellableCoroutine<AppIdentity?> { continuation ->
                        try {
                            // Results arrive asynchronously at GeocodeCallback, which is handed
                            // this continuation.
                            Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 3, GeocodeCallback(continuation, this))
                        } catch (e: Exception) {
                            logGeocodingFailure()
                            continuation.resume(null)
                        }
                    }
                } else {
                    runCatching {
                        // The blocking call runs on the caller's thread, and runCatching turns any
                        // exception into null.
                        val address = Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 3)?.firstOrNull()
                        // Unlike the HMS path, a missing address still yields an AppIdentity, with
                        // empty locality and country code.
                        AppIdentity(address?.locality ?: "", address?.countryCode ?: "")
                    }.onFailure {
                        logGeocodingFailure()
                    }.getOrNull()
                }
            else -> {
                logGeocodingFailure()
                null
            }
        }
    }

    fun logGeocodingFailure() {
        Logger.d(
            "LOCATION",
            "Can't geocode"
        )
    }
}
