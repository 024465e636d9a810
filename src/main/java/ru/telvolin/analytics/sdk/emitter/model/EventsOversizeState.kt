package ru.telvolin.analytics.sdk.emitter.model

/** Raised one step by each "request too large" answer; picks a smaller batch. */
internal sealed class EventsOversizeState {
    /**
     * Singleton objects, so states compare by identity and carry no data.
     */
    object Normal : EventsOversizeState()
    object Medium : EventsOversizeState()
    object High : EventsOversizeState()
}
