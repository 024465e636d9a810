package ru.telvolin.analytics.sdk

/**
 * A single suspending entry point: the app set id.
 */
interface AppSetIdSource {
    /**
     * May return null, so callers must handle a missing id.
     */
    suspend fun getAppSetId(): String?
}
