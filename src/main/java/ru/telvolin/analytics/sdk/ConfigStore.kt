package ru.telvolin.analytics.sdk

/**
 * Loads configuration, saves events and takes the cookie map.
 */
internal interface ConfigStore {
    suspend fun loadConfig()
    suspend fun saveEvent(internalEvent: InternalEvent)
    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type.
     */
    fun updateCookies(hashMap: HashMap<String, Any>)
}
