/*
 * Holds one event and pushes it into the tracker's shared event flow when invoked.
 */
package ru.telvolin.analytics.sdk

internal class PublishEventBlock(
    private val state: TrackerImpl,
    private val event: InternalEvent
) {
    suspend operator fun invoke() {
        state.eventFlow.emit(event)
    }
}
