package ru.telvolin.analytics.sdk

/** One crash file as CrashDataParser reads it: its header values, its name and its stack trace. */
data class CrashReport(
    val timestamp: String?,
    val sessionId: String?,
    val sdkVersion: Int?,
    val stacktraceFileName: String,
    val stacktraceString: String,
)
