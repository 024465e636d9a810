package ru.telvolin.analytics.sdk.publicapi.event2

/** An event a caller tracks by name; Event2Mapper turns it into the event that is stored. */
sealed class Event2 {
    /**
     * Values in funnelFilter may be null, unlike the maps in Event.
     */
    data class CustomEvent(
        val name: String,
        val funnelFilter: Map<String, Any?> = emptyMap(),
    ) : Event2()
}
