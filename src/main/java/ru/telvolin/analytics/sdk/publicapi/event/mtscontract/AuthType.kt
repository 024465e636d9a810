/*
 * Encodes whether the user is authenticated as the string "1" or "0".
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class AuthType(val value: String) {

    class Auth : AuthType("1")

    class NotAuth : AuthType("0")
}
