package ru.telvolin.analytics.sdk

/**
 * Reads the ROM's system properties (android.os.SystemProperties, a hidden class, through
 * reflection). A property that is not set, or any failure, gives null.
 */
internal object RomPropertyReader {
    fun readProperty(key: String): String? = runCatching {
        // The class and method are looked up on every call; nothing is cached.
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String?
    }.getOrNull()?.takeIf { it.isNotEmpty() }
}
