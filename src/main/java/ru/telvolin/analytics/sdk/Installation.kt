/*
 * An immutable record of install details in which every field is a string, including the referrer
 * and the click and install-begin timestamps.
 */
package ru.telvolin.analytics.sdk

internal data class Installation(
    val installReferrer: String,
    val refClickTsSec: String,
    val refClickTsServerSec: String,
    val installBeginTsSec: String,
    val installBeginTsServerSec: String,
    val installVersion: String,
    val googlePlayInstant: String,
    val hmsGrsCountryCode: String
)
