package ru.telvolin.analytics.sdk

/** The event's meta part (MmMeta): who sent it, in which session, from which app and device. */
internal data class ClientContext(
    val clientId: String = "",
    val r: Long = 0L,
    val sr: String = "",
    val language: String = "",
    val errorInfo: ErrorInfo = ErrorInfo(),
    val appMeta: InternalAppMeta = InternalAppMeta(),
    val appStatic: InternalAppStatic = InternalAppStatic(),
)
