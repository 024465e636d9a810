package ru.telvolin.analytics.sdk

/**
 * Loads configuration, saves events and stores the ROM name map.
 */
internal interface ConfigStore {
    suspend fun loadConfig()
    suspend fun saveEvent(internalEvent: InternalEvent)
    /**
     * The only method that does not suspend; the map is stored as given.
     */
    fun storeRomNames(hashMap: HashMap<String, Any>)
}
