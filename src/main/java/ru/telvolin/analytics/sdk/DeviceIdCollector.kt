/*
 * Builds a Fingerprint from the V_5 identifiers returned by DeviceCollector. One string lists the
 * four raw ids as labelled pairs, and the other joins their Murmur3 hashes in the same order.
 */
package ru.telvolin.analytics.sdk

import com.fingerprintjs.android.fingerprint.Fingerprinter

internal class DeviceIdCollector (
    private val provider: DeviceCollector
) {

    suspend fun collect(): Fingerprint = provider.context.let { context ->
        val result = provider.requestDeviceId(context, Fingerprinter.Version.V_5)
        val fingerprintTest = "androidId:${result?.androidId}, deviceId:${result?.deviceId}, gsfId:${result?.gsfId}, mediaDrmId:${result?.mediaDrmId}"
        // Null ids stay in the list as null, and joinToString prints them as "null". The separator
        // count is therefore always three, so a device with only androidId gives
        // "123|null|null|null".
        val fingerprintTestHash = mutableListOf<UInt?>().apply {
            add(result?.androidId?.let { it.hashMurmur3() })
            add(result?.deviceId?.let { it.hashMurmur3() })
            add(result?.gsfId?.let { it.hashMurmur3() })
            add(result?.mediaDrmId?.let { it.hashMurmur3() })
        }.joinToString("|")

        Fingerprint(
            fingerprintTest = fingerprintTest,
            fingerprintTestHash = fingerprintTestHash
        )
    }
}
