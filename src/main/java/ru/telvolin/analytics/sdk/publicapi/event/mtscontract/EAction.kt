/*
 * Builds an event action string from a target and an action joined by an underscore, such as
 * "button_click". The constructor takes both parts, and the companion gives ready instances for
 * common cases. getValue passes the stored parts to withAction, which drops any part that is
 * Empty. Both parts default to Empty, so EAction() has no text from either part.
 */
package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

class EAction(
    private val target: Target = Target.Empty(),
    private val action: Action = Action.Empty(),
) {

    companion object {

        private const val DELIMITER = "_"

        val empty = EAction(
            target = Target.Empty(),
            action = Action.Empty()
        )

        /**
         * Has an action only, so getValue returns "confirmed" with no target prefix or delimiter.
         */
        val confirmed = EAction(
            target = Target.Empty(),
            action = Action.Confirmed()
        )

        /**
         * The target is Empty, so getValue returns value unchanged; for example, custom("pay")
         * yields "pay".
         */
        @JvmStatic
        fun custom(value: String) = EAction(
            target = Target.Empty(),
            action = Action.Custom(value)
        )
    }

    sealed class Target(val value: String) {
        class Button : Target("button")
        class Switcher : Target("switcher")
        class Element : Target("element")
        class Card : Target("card")
        class Block : Target("block")
        class Form : Target("form")
        class Filter : Target("filter")
        class Menu : Target("menu")
        class Tab : Target("tab")
        class Link : Target("link")
        class Banner : Target("banner")
        class Popup : Target("popup")
        class App : Target("app")
        class Social : Target("social")
        class Region : Target("region")
        class Offer : Target("offer")
        class Video : Target("video")
        class Doc : Target("doc")
        class Error : Target("error")
        /**
         * Skipping is decided by type, not by text: Custom("") is not Empty, so a Custom("")
         * target with Click gives "_click".
         */
        class Empty : Target("")
        class Custom(value: String) : Target(value)
    }

    sealed class Action(val value: String) {
        class Click : Action("click")
        class Tap : Action("tap")
        class Open : Action("open")
        class Switch : Action("switch")
        class Add : Action("add")
        class Remove : Action("remove")
        class Status : Action("status")
        class Like : Action("like")
        class Send : Action("send")
        class Scroll : Action("scroll")
        class Show : Action("show")
        class Hide : Action("hide")
        class Create : Action("create")
        class Apply : Action("apply")
        class Change : Action("change")
        class Share : Action("share")
        class Confirmed : Action("confirmed")
        class Rejected : Action("rejected")
        class Close : Action("close")
        class Swipe : Action("swipe")
        class Play : Action("play")
        class Pause : Action("pause")
        class Empty : Action("")
        class Custom(value: String) : Action(value)
    }

    // Empty parts are skipped; the delimiter is used only when both parts are present
    private fun withAction(
        target: Target,
        action: Action = Action.Tap(),
    ): String = when {
        target is Target.Empty && action is Action.Empty -> ""
        target is Target.Empty -> action.value
        action is Action.Empty -> target.value
        else -> "${target.value}$DELIMITER${action.value}"
    }

    /**
     * Recomputes the string on each call from the two fields; Button with Click returns
     * "button_click", and Empty with Click returns just "click".
     */
    fun getValue() = withAction(target, action)
}
