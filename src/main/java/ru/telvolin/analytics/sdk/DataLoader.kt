package ru.telvolin.analytics.sdk

/**
 * Its load may return null, so callers must not assume an id exists.
 */
interface DataLoader {
    /**
     * Suspending loader of the Google advertising id.
     */
    suspend fun load(): String?
}
