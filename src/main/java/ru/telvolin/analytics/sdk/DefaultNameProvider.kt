package ru.telvolin.analytics.sdk

/** The time stamp an event gets when it is made: the wall clock in milliseconds, as text. */
internal object DefaultNameProvider {
    /**
     * Wall clock, so the stamp can jump when the device time is changed.
     */
    fun currentTimestamp(): String = System.currentTimeMillis().toString()
}
