/*
 * Checks whether Google Play services or Huawei Mobile Services can be used on this device, and
 * counts any exception from either library as unavailable.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Any result code other than SUCCESS, such as an outdated services version, gives false.
 */
internal fun Context.isGmsAvailable(): Boolean =
    runCatching {
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }.getOrDefault(false)

// 0 is the HMS "success" result code
internal fun Context.isHmsAvailable(): Boolean =
    runCatching {
        HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(this) == 0
    }.getOrDefault(false)
