/*
 * Pairs a fingerprint test string with its hash string.
 */
package ru.telvolin.analytics.sdk

internal data class Fingerprint(
    val fingerprintTest: String,
    val fingerprintTestHash: String
)
