/*
 * Has the same fields as CommonEventEntity, with defaults of id 0, attempt 0 and not sending.
 */
package ru.telvolin.analytics.sdk

internal data class EmitterEvent(
    val event: InternalEvent,
    val eventId: Long = 0L,
    val attemptNumber: Long = 0L,
    val isSending: Boolean = false,
)
