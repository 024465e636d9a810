@file:JvmName("StringHashing")

package ru.telvolin.analytics.sdk

import com.google.common.hash.Hashing

/**
 * Hashes the UTF-8 bytes with Murmur3 and reads the 32-bit hash as unsigned. Any failure yields 0,
 * so 0 cannot tell a failure apart from a real hash.
 */
internal fun String.hashMurmur3(): UInt = runCatching {
    Hashing.murmur3_32_fixed().hashString(this, Charsets.UTF_8).hashCode().toUInt()
}.getOrDefault(0L.toUInt())


/**
 * Masks from the start, leaving the last 13 characters visible. Strings of 13 characters or fewer
 * are masked whole.
 */
internal fun String.maskDefault() = maskRange(start = 0, last = 13)

/**
 * Заменяет символы строки от start до (длина строки - last) символами '#'.
 * Если длина строки не больше last, возвращает маску для всей строки.
 * При ошибке возвращает пустую строку.
 *
 * @param start начало диапазона (включительно, начиная с 0)
 * @param last конец диапазона (с конца строки), индекс, до которого будут заменены символы
 */
internal fun String.maskRange(start: Int, last: Int): String {
    // Example: length 20, last 13 gives end 7. Length 10, last 13 gives end 10, so the whole
    // string is masked.
    val end = if (length - last <= 0) length else length - last
    return try {
        // The mask is end characters long, so it matches the replaced range only when start is 0.
        // An invalid range returns "".
        replaceRange(start, end, "#".repeat(end)).toString()
    } catch (e: Exception) {
        ""
    }
}
