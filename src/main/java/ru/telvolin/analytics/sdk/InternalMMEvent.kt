/*
 * Event payload whose timestamp is taken at construction by default; each instance gets its own
 * fresh contentObject and ecommerce maps.
 */
package ru.telvolin.analytics.sdk

internal data class InternalMMEvent(
    val timestamp: String = DefaultNameProvider.currentTimestamp(),
    val event: String = "",
    val eventType: String = "",
    val title: String = "",
    val crossLink: String = "",
    val stackTrace: String = "",
    val contentObject: HashMap<String, Any?> = hashMapOf(),
    val ecommerce: HashMap<String, Any?> = hashMapOf(),
)
