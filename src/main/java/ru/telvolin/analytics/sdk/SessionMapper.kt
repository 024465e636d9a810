package ru.telvolin.analytics.sdk

/**
 * This is a field-by-field copy. isForeground becomes foreground and isActive becomes active.
 */
public fun SessionEntity.copyConfig(): Session2 = Session2(
    sessionId = sessionId,
    sessionIndex = sessionIndex,
    backgroundTimeStart = backgroundTimeStart,
    backgroundTimeout = backgroundTimeout,
    backgroundCount = backgroundCount,
    foreground = isForeground,
    sessionCountActionForCurrentSession = sessionCountActionForCurrentSession,
    sessionCountForDevice = sessionCountForDevice,
    eventIndexInSession = eventIndexInSession,
    active = isActive,
    sessionActiveTime = sessionActiveTime,
    sessionActiveTimeout = sessionActiveTimeout,
    startTimestamp = startTimestamp,
    lifetime = lifetime,
)
