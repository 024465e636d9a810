/*
 * Mutable app and network metadata whose fields default to empty strings or zero. Only authState
 * is read-only, so its value is fixed once the object is built.
 */
package ru.telvolin.analytics.sdk

internal data class InternalAppMeta(
    var fingerprintApp: String = "",
    var attempt: Int = 0,
    var interactionType: String = "",
    var connectionType: String = "",
    var appCity: String = "",
    var countryIso: String = "",
    var operatorName: String = "",
    var deviceIpv6: String = "",
    var mcc: Int = 0,
    var mnc: Int = 0,
    var mcCacheLimit: Int = 0,
    var maxMc: Int = 0,
    val authState: String = "",
    var deviceIpv4: String = "",
    var launchId: Long = 0
)
