package ru.telvolin.analytics.sdk

/**
 * Stored event row with a retry count and an in-flight flag.
 */
internal data class CommonEventEntity(
    val event: InternalEvent,
    val eventId: Long,
    val attemptNumber: Long,
    val isSending: Boolean,
)
