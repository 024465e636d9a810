/*
 * Classifies an event into one of four fixed strings; there is no null, empty or Custom case.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class InteractionType(val value: String) {

    class NonInteractions : InteractionType("non_interactions")
    class Interactions : InteractionType("interactions")
    class Conversions : InteractionType("conversions")
    class Callbacks : InteractionType("callbacks")
}
