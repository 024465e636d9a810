/*
 * Lists where on screen a tapped control sits, each subclass fixing one string; Nullable reports
 * null and Custom reports any other text.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

/**
 * Subclasses are plain classes without equals, so two instances of the same kind are not equal;
 * compare them with is or by value.
 */
sealed class ButtonLocation(val value: String?) {

    companion object {
        val empty = Custom("")
    }

    class Nullable : ButtonLocation(null)
    class Up : ButtonLocation("up")
    class Mid : ButtonLocation("mid")
    class Down : ButtonLocation("down")
    class Header : ButtonLocation("header")
    class Footer : ButtonLocation("footer")
    class Popup : ButtonLocation("popup")
    class Screen : ButtonLocation("screen")
    class Sidebar : ButtonLocation("sidebar")
    class Curtain : ButtonLocation("curtain")
    class Left : ButtonLocation("left")
    class Right : ButtonLocation("right")
    class TabBar : ButtonLocation("tab_bar")
    class PlusMenu : ButtonLocation("plus_menu")
    class TopBar : ButtonLocation("top_bar")
    class Custom(value: String) : ButtonLocation(value)
}
