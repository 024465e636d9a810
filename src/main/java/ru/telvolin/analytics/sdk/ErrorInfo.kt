package ru.telvolin.analytics.sdk

/** The session part of an event's meta (MetaSession). */
internal data class ErrorInfo(
    val sessionId: String = "",
    val mc: Long = 0L,
    val sc: Long = 0L,
    val devSc: Int = 0,
)
