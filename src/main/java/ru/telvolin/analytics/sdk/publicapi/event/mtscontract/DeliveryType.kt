/*
 * Picks the delivery method string for an event, with a null case and a Custom case for other
 * values.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class DeliveryType(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : DeliveryType(null)
    class Delivery : DeliveryType("dostavka")
    class Pickup : DeliveryType("samovyvoz")
    class Custom(value: String) : DeliveryType(value)
}
