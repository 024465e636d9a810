/*
 * Gives the product availability strings an event can report, plus a null case and a Custom case;
 * empty is a single shared Custom instance.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class EPAvailability(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : EPAvailability(null)
    class Available : EPAvailability("v_nalichii")
    class NotAvailable : EPAvailability("net_v_nalichii")
    class Soon : EPAvailability("skoro_v_prodazhe")
    class PreOffer : EPAvailability("predzakaz")
    class Custom(value: String) : EPAvailability(value)
}
