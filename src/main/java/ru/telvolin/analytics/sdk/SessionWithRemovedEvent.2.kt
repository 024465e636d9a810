/*
 * Session id, index and removed count, exposed as plain Java fields with empty or zero defaults.
 */
package ru.telvolin.analytics.sdk

internal data class SessionWithRemovedEvent(
    @JvmField val sessionId: String = "",
    @JvmField val sessionIndex: Int = 0,
    @JvmField val countRemoved: Int = 0
)
