/*
 * Maps each account kind to the string it reports; Nullable carries null, Custom carries any
 * caller text, and empty is one shared Custom instance.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class AccountType(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : AccountType(null)
    class Mobile : AccountType("mobile")
    class Stv : AccountType("stv")
    class Fix : AccountType("fix")
    class Mgts : AccountType("mgts")
    class Others : AccountType("other_operators")
    class Custom(value: String) : AccountType(value)
}
