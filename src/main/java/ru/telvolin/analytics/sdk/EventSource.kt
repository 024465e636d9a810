package ru.telvolin.analytics.sdk

/**
 * Its one member resolves a location to an AppIdentity.
 */
interface EventSource {
    /**
     * Looks up the place of the location; null when it can't be found.
     */
    suspend fun send(locationWrapper: LocationWrapper): AppIdentity?
}
