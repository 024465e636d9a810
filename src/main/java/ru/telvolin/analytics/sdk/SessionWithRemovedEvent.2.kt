package ru.telvolin.analytics.sdk

/**
 * The defaults give an empty id and zero counts when no values are passed.
 */
internal data class SessionWithRemovedEvent(
    val sessionId: String = "",
    val sessionIndex: Int = 0,
    val countRemoved: Int = 0
)
