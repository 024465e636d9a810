/*
 * Declares session storage calls; saveSession suspends and accepts a null entity.
 */
package ru.telvolin.analytics.sdk

internal interface SessionRepository {
    fun clearSessions()

    suspend fun saveSession(sessionEntity: SessionEntity?)

    fun flush()

    fun removeRequest(configuration: Configuration)
}
