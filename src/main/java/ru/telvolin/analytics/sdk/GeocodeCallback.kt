/*
 * Connects the Geocoder.GeocodeListener callback (API 33+) to a suspended coroutine by resuming
 * its continuation with an AppIdentity built from the first address's locality and country code.
 */
package ru.telvolin.analytics.sdk

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class GeocodeCallback(
    private val continuation: CancellableContinuation<AppIdentity>,
    private val resolver: ReverseGeocoder
) : Geocoder.GeocodeListener {
    override fun onGeocode(list: MutableList<Address>) {
        with(resolver) {
            continuation.resume(
                AppIdentity(
                    list.firstOrNull()?.locality.orEmpty(),
                    list.firstOrNull()?.countryCode.orEmpty()
                )
            )
        }
    }
}
