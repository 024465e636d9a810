/*
 * Fixes the theme strings an event can report; value is never null here, so there is no Nullable
 * case, and Custom passes any text through.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

sealed class AppTheme(val value: String) {

    companion object {
        val empty = Custom("")
    }

    class SysDark : AppTheme("system_dark")
    class SysLight : AppTheme("system_light")
    class UserDark : AppTheme("user_dark")
    class UserLight : AppTheme("user_light")
    class Dark : AppTheme("dark")
    class Light : AppTheme("light")
    class Custom(value: String) : AppTheme(value)
}
