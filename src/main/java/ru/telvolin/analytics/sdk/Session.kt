package ru.telvolin.analytics.sdk

/**
 * One analytics session, as SessionManagerImpl works on it and as the `session` row stores it
 * (SessionMapper). Times are elapsed-clock milliseconds, except startTime (wall clock); timeouts
 * are in seconds. startTime and pausedAt are not stored.
 */
data class Session(
    val startTime: Long = 0L,
    /** Last event (elapsed ms); the active timeout runs from it. */
    var elapsedStart: Long = 0L,
    val sessionId: String = "",
    val index: Int = 0,
    val backgroundStart: Long = 0L,
    val backgroundTimeoutSec: Int = 0,
    val backgroundCounter: Long = 0L,
    val isForeground: Boolean = false,
    val sessionCountActionForCurrentSession: Long = 0L,
    val sessionCountForDevice: Long = 0L,
    /** Event index in the session. */
    var counter: Long = 0L,
    val isClosed: Boolean = false,
    val activeTimeoutSec: Int = 0,
    /** Session start (elapsed ms); the session lives idleTimeoutSec (the lifetime) from it. */
    val idleStart: Long = 0L,
    val idleTimeoutSec: Int = 0,
) {
    /**
     * Declared in the body, so copy, equals and hashCode ignore it, and a copied Session starts
     * with pausedAt 0.
     */
    var pausedAt: Long = 0L
}
