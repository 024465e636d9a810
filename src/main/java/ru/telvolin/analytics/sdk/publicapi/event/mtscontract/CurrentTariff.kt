/*
 * Names the current tariff; Null stores the literal text "null", unlike the Nullable cases
 * elsewhere that store a real null.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class CurrentTariff(val value: String) {

    companion object {
        val empty = Custom("")
    }

    class Null : CurrentTariff("null")
    class Trial : CurrentTariff("trial")
    class Custom(value: String) : CurrentTariff(value)
}
