package ru.telvolin.analytics.sdk.emitter.model

/** How long, in seconds, the emitter stays idle. */
enum class IdleTimeout(val timeout: Long) {
    /**
     * 300 seconds, that is five minutes; the only value defined.
     */
    HIGH(300L)
}
