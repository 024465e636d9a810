/*
 * Lists fixed strings for this field, with Nullable for null and Custom for any other text.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class Eco(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : Eco(null)
    class Login : Eco("login")
    class Payments : Eco("mts_pay")
    class Ums : Eco("ums")
    class Custom(value: String) : Eco(value)
}
