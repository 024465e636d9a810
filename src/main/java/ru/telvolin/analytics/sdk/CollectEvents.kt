package ru.telvolin.analytics.sdk

import android.content.pm.PackageManager
import com.fingerprintjs.android.fingerprint.Fingerprinter

/**
 * Builds the device data that DeviceCollector.setEnabled puts into each event's content. The ids,
 * addresses, network, place and fingerprint also go into the event's meta (collectClientContext);
 * here go the ROM version and the window size, which the meta has no place for.
 */
internal object CollectEvents {

    /**
     * A missing ROM version or window size becomes an empty string, so both keys are always
     * present in the map.
     */
    suspend operator fun invoke(
        ersEnabled: Boolean,
        getSourceName: () -> String?,
        isNetworkTrafficEnabled: () -> Boolean,
        contains: (String) -> Boolean,
        getSystemService: (String) -> Any?,
        getDevIp: () -> String?,
        getDevIpV6: () -> String?,
        getNetwork: () -> String,
        getRomVersion: () -> String?,
        getSensorIds: () -> String,
        deviceId: suspend (Fingerprinter.Version) -> String?,
        getGeoSrc: () -> AppIdentity?,
        getOaid: suspend () -> String?,
        getAppSetId: suspend () -> String?,
        getGaid: suspend () -> String?,
        source: PreferenceRepository2,
        getWindowSize: () -> String?
    ): Map<String, Any?> = hashMapOf(
        "ma_rom_version" to getRomVersion().orEmpty(),
        "ma_window_size" to getWindowSize().orEmpty()
    )

    /** Whether the package is installed on the device. */
    fun contains(packageName: String, packageManager: PackageManager): Boolean =
        runCatching { packageManager.getPackageInfo(packageName, 0) }.isSuccess
}
