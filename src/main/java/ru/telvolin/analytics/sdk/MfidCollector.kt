/*
 * Returns a map holding the V_5 device id under "ma_mfid", or an empty string when there is none.
 * When disabled, it returns an empty map without querying the provider.
 */
package ru.telvolin.analytics.sdk

import com.fingerprintjs.android.fingerprint.Fingerprinter

internal class MfidCollector (
    private val enabled: Boolean,
    private val provider: DeviceCollector
) {

    suspend fun collect(): HashMap<String, Any> {
        val data = HashMap<String, Any>()
        if (!enabled) {
            return data
        }
        data["ma_mfid"] = provider.getDeviceId(Fingerprinter.Version.V_5).orEmpty()
        return data
    }
}
