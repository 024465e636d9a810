package ru.telvolin.analytics.sdk

class MfidCollector (
    private val enabled: Boolean,
    private val provider: DeviceCollector
) {

    suspend fun collect(): HashMap<String, Any> {
        val data = HashMap<String, Any>()
        // When disabled, an empty map is returned and the provider is never asked for the mfid.
        if (!enabled) {
            return data
        }
        data["ma_mfid"] = provider.getMfid()
        return data
    }
}
