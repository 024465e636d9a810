package ru.telvolin.analytics.sdk.publicapi.event.mtscontract

/**
 * Where the user met the product; Custom carries any other string.
 */
sealed class TouchPoint(val value: String) {
    /**
     * App and Web are classes, not objects, and declare no equals, so two instances never compare
     * equal.
     */
    class App : TouchPoint("app")
    class Web : TouchPoint("web")
    class Custom(value: String) : TouchPoint(value)
}
