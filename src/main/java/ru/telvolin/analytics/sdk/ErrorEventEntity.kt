package ru.telvolin.analytics.sdk

/**
 * Pairs an event with its retry count and whether a send of it is currently in progress.
 */
internal data class ErrorEventEntity(
  val event: InternalEvent,
  val eventId: Long,
  val attemptNumber: Long,
  val isSending: Boolean,
)
