package ru.telvolin.analytics.sdk

/**
 * Fetches the install referrer; null when there is none.
 */
internal interface EventSink {
    /**
     * Suspends until the referrer lookup finishes.
     */
    suspend fun fetchReferrer(): Installation?
}
