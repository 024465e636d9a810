/*
 * Stand-in for fingerprintjs (com.fingerprintjs.android:fingerprint), which no registry serves.
 * Only the members the analytics SDK calls; the ids are computed from the device's own ids.
 */
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

class Fingerprinter internal constructor(private val context: Context) {

    enum class Version { V_5 }

    /** Android id, Google services id and the Widevine DRM id; deviceId is the first of gsf, DRM, Android id that exists. */
    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        val androidId = androidId()
        val gsfId = gsfId()
        val mediaDrmId = mediaDrmId()
        val deviceId = gsfId.ifEmpty { mediaDrmId.ifEmpty { androidId } }
        listener(DeviceIdResult(androidId, deviceId, gsfId, mediaDrmId))
    }

    /** A SHA-256 over the device's build and id values, as hex. */
    fun getFingerprint(version: Version, listener: (String) -> Unit) {
        // The version is ignored here; in fingerprintjs it chooses the signals and hashing behind
        // the fingerprint.
        val signals = listOf(
            Build.MANUFACTURER, Build.MODEL, Build.BRAND, Build.DEVICE, Build.PRODUCT,
            Build.VERSION.RELEASE, Build.VERSION.SDK_INT.toString(), androidId()
        ).joinToString("|")
        listener(sha256(signals))
    }

    @SuppressLint("HardwareIds")
    private fun androidId(): String =
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }
            .getOrNull().orEmpty()

    private fun gsfId(): String = runCatching {
        context.contentResolver.query(GSF_URI, null, null, arrayOf("android_id"), null)?.use { cursor ->
            if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) }
            } else null
        }
    }.getOrNull().orEmpty()

    private fun mediaDrmId(): String = runCatching {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            sha256(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID))
        } finally {
            drm.close()
        }
    }.getOrNull().orEmpty()

    private fun sha256(s: String) = sha256(s.toByteArray())

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private companion object {
        val GSF_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
        val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }
}
