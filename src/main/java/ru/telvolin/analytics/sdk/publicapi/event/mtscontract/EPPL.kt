/*
 * Offers a null case, a fixed "(not_set)" marker and Custom text for this field.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class EPPL(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : EPPL(null)
    class NotSet : EPPL("(not_set)")
    class Custom(value: String) : EPPL(value)
}
