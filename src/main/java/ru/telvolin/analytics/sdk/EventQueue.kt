package ru.telvolin.analytics.sdk

/**
 * A single suspending entry point: the Huawei advertising id.
 */
interface EventQueue {
    /**
     * Nullable, so a device may give no id.
     */
    suspend fun getAdvertisingId(): String?
}
