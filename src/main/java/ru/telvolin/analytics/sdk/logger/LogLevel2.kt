package ru.telvolin.analytics.sdk.logger

/** Levels of the SDK's log, from VERBOSE 0 to OFF 4; a message passes when its level is at or above the set one. */
sealed class LogLevel2(val level: Int) {
    /**
     * Numbers must stay ascending from VERBOSE to OFF, or the at-or-above check breaks.
     */
    object VERBOSE : LogLevel2(0)
    object DEBUG : LogLevel2(1)
    object WARNING : LogLevel2(2)
    object ERROR : LogLevel2(3)
    object OFF : LogLevel2(4)
}
