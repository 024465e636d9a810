/*
 * Supplies event names; Screen fixes one string, and Custom defaults to "event" when no name is
 * given.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class EName(val value: String) {

    companion object {
        val empty = Custom("")
    }

    class Screen : EName("scrn")
    class Custom(name: String = "event") : EName(name)
}
