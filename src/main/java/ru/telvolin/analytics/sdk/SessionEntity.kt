package ru.telvolin.analytics.sdk

/**
 * Every field has a default, so an empty SessionEntity() is valid; note isActive defaults to true
 * while isForeground defaults to false.
 */
data class SessionEntity(
    val sessionId: String = "",
    val sessionIndex: Int = 0,

    val backgroundTimeStart: Long = 0,
    val backgroundTimeout: Int = 0,
    val backgroundCount: Long = 0,

    val isForeground: Boolean = false,

    val sessionCountActionForCurrentSession: Long = 0,
    val sessionCountForDevice: Long = 0,
    val eventIndexInSession: Long = 0,
    val isActive: Boolean = true,

    val sessionActiveTime: Long = 0,
    val sessionActiveTimeout: Int = 0,
    val startTimestamp: Long = 0,
    val lifetime: Int = 0,
)
