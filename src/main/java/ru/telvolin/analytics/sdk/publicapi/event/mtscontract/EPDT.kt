/*
 * Repeats DeliveryType's strings and null case in a separate type, so the two are not
 * interchangeable.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class EPDT(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : EPDT(null)
    class Delivery : EPDT("dostavka")
    class Pickup : EPDT("samovyvoz")
    class Custom(value: String) : EPDT(value)
}
