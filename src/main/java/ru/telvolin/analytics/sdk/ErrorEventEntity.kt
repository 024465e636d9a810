/*
 * Holds a stored event with its id, retry attempt count and sending flag.
 */
package ru.telvolin.analytics.sdk

internal data class ErrorEventEntity(
  @JvmField val event: InternalEvent,
  @JvmField val eventId: Long,
  @JvmField val attemptNumber: Long,
  @JvmField val isSending: Boolean,
)
