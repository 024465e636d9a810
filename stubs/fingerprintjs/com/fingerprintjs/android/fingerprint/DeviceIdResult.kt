/*
 * Stand-in for fingerprintjs (com.fingerprintjs.android:fingerprint), which no registry serves.
 * Only the members the analytics SDK calls; the ids are computed from the device's own ids.
 */
package com.fingerprintjs.android.fingerprint

data class DeviceIdResult(
    val androidId: String,
    val deviceId: String,
    val gsfId: String,
    val mediaDrmId: String,
)
