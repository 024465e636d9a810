package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

/**
 * The when is an expression, so every Event2 subtype needs its own branch here or the code won't
 * compile.
 */
internal object Event2Mapper {
    /** The funnel filter is copied, so later changes to the caller's map don't reach the event. */
    fun toEventData(event: Event2): InternalEvent = when (event) {
        is Event2.CustomEvent -> InternalEvent(
            mmEvent = InternalMMEvent(
                event = event.name,
                eventType = ETypeInternal.Default().value,
                contentObject = HashMap(event.funnelFilter)
            )
        )
    }
}
