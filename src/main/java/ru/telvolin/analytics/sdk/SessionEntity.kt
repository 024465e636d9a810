/*
 * Holds one session's state as immutable values. Every field has a default, so SessionEntity()
 * describes an active session whose counters and times are zero. CrashHandler reads sessionId and
 * sessionCountForDevice from it when recording crashes.
 */
package ru.telvolin.analytics.sdk

data class SessionEntity(
    @JvmField val sessionId: String = "",
    @JvmField val sessionIndex: Int = 0,

    @JvmField val backgroundTimeStart: Long = 0,
    @JvmField val backgroundTimeout: Int = 0,
    @JvmField val backgroundCount: Long = 0,

    @JvmField val isForeground: Boolean = false,

    @JvmField val sessionCountActionForCurrentSession: Long = 0,
    @JvmField val sessionCountForDevice: Long = 0,
    @JvmField val eventIndexInSession: Long = 0,
    @JvmField val isActive: Boolean = true,

    @JvmField val sessionActiveTime: Long = 0,
    @JvmField val sessionActiveTimeout: Int = 0,
    @JvmField val startTimestamp: Long = 0,
    @JvmField val lifetime: Int = 0,
)
