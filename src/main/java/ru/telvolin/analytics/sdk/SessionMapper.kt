/*
 * Maps between the stored SessionEntity and the in-memory Session in both directions, renaming
 * fields and inverting the active flag. Each mapped field goes back to its own source field, so
 * SessionEntity → Session → SessionEntity returns the same values. For example, isActive true
 * becomes isClosed false and then isActive true again.
 */
package ru.telvolin.analytics.sdk

/**
 * This is a field-by-field copy. isActive becomes !isClosed; startTime and pausedAt are not
 * stored.
 */
public fun SessionEntity.copyConfig(): Session = Session(
    sessionId = sessionId,
    index = sessionIndex,
    backgroundStart = backgroundTimeStart,
    backgroundTimeoutSec = backgroundTimeout,
    backgroundCounter = backgroundCount,
    isForeground = isForeground,
    sessionCountActionForCurrentSession = sessionCountActionForCurrentSession,
    sessionCountForDevice = sessionCountForDevice,
    counter = eventIndexInSession,
    isClosed = !isActive,
    elapsedStart = sessionActiveTime,
    activeTimeoutSec = sessionActiveTimeout,
    idleStart = startTimestamp,
    idleTimeoutSec = lifetime,
)

internal object SessionMapper {
    // Delegates to copyConfig, so both entry points share one mapping; a new field has to be added
    // there and in fromSession.
    fun toSession(entity: SessionEntity): Session = entity.copyConfig()

    fun fromSession(session: Session): SessionEntity = with(session) {
        // The names don't line up across the two types (startTimestamp ↔ idleStart, lifetime ↔
        // idleTimeoutSec, sessionActiveTime ↔ elapsedStart), so keep each pair the same as in
        // copyConfig.
        SessionEntity(
            sessionId = sessionId,
            sessionIndex = index,
            backgroundTimeStart = backgroundStart,
            backgroundTimeout = backgroundTimeoutSec,
            backgroundCount = backgroundCounter,
            isForeground = isForeground,
            sessionCountActionForCurrentSession = sessionCountActionForCurrentSession,
            sessionCountForDevice = sessionCountForDevice,
            eventIndexInSession = counter,
            isActive = !isClosed,
            sessionActiveTime = elapsedStart,
            sessionActiveTimeout = activeTimeoutSec,
            startTimestamp = idleStart,
            lifetime = idleTimeoutSec,
        )
    }
}
