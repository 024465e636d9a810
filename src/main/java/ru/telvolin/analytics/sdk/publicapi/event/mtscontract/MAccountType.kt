/*
 * Marks an account as Parent or Child by a fixed string, or as null through Nullable.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class MAccountType(val value: String?) {

    class Nullable : MAccountType(null)
    class Parent : MAccountType("master")
    class Child : MAccountType("slave")
}
