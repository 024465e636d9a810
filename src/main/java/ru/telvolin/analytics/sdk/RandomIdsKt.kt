package ru.telvolin.analytics.sdk

import kotlin.math.pow

/**
 * Draws 30 characters uniformly from 62 letters and digits, with repeats allowed.
 */
fun randomAlphanumeric(): String {
    val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    return (1..30)
        .map { allowedChars.random() }
        .joinToString("")
}

fun generateUniqueId(): String {
    val min = 10.0.pow(8)
    // Upper bound of the random part, kept above the lower bound
    val max = if (922337202 <= min) min.toInt() + 1 else 922337202
    // Joins a nine-digit random number with the current Unix time in seconds, for example
    // "123456789" plus "1700000000".
    return "${(min.toInt()..max).random()}${System.currentTimeMillis() / 1000}"
}
