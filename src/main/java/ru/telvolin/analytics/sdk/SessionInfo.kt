package ru.telvolin.analytics.sdk

/** The session a crash is reported against: its id and the device's session count, as CrashHandler writes them into the crash file's header. */
internal data class SessionInfo(
    val sessionId: String?,
    val sessionCount: String?,
)
