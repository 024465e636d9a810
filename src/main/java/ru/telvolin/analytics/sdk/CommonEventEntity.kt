/*
 * Immutable record of an internal event with its id, attempt count and sending flag.
 */
package ru.telvolin.analytics.sdk

internal data class CommonEventEntity(
    @JvmField val event: InternalEvent,
    @JvmField val eventId: Long,
    @JvmField val attemptNumber: Long,
    @JvmField val isSending: Boolean,
)
