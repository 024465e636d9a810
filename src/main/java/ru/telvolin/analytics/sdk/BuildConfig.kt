package ru.telvolin.analytics.sdk

/** What the SDK knows of its own build and of the device it runs on (DeviceInfo2). */
internal interface BuildConfig {
    /**
     * None of these suspend, so they can be read outside a coroutine.
     */
    fun getOsName(): String
    fun getOsVersion(): String
    fun getSdkVersion(): String
    fun getManufacturer(): String
    fun getBrand(): String
    fun getModel(): String
    fun release()
    /** The SDK is built as a release library. */
    fun isDebug(): Boolean = false
    fun isAndroid6OrLater(): Boolean
    fun isAndroid7OrLater(): Boolean
    fun isAndroid9OrLater(): Boolean
    fun isAndroid11OrLater(): Boolean
    fun isAndroid13OrLater(): Boolean
    /**
     * Each flag stands alone; hasAllServices and hasNoServicesFlag are not derived from the other
     * two here.
     */
    fun hasGoogleServicesFlag(): Boolean
    fun hasHuaweiServicesFlag(): Boolean
    fun hasAllServices(): Boolean
    fun hasNoServicesFlag(): Boolean
}
