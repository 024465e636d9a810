/*
 * Counts removed events for one session, identified by id and index.
 */
package ru.telvolin.analytics.sdk

internal data class SessionWithRemovedEventEntity(
    val sessionId: String = "",
    val sessionIndex: Int = 0,
    val countRemoved: Int = 0
)
