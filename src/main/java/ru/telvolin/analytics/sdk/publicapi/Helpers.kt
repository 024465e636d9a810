package ru.telvolin.analytics.sdk.publicapi

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import kotlin.math.pow
import kotlin.math.truncate

/**
 * Вспомогательный объект для хранения общих процедур, которые часто используются в разных частях sdk
 * */
object Helpers {

    private const val MILLS_IN_SECOND = 1000

    @JvmStatic
    fun createMClientId(): String {
        // случайное число до 10 знаков, за которым следует время в секундах
        val unit = truncate(10.0.pow(10) * Math.random()).toLong().toString()
        // For example, 42 followed by 1700000000 gives "421700000000". Because the prefix has no
        // fixed length, the split point between the two parts can't be recovered.
        var s = unit + System.currentTimeMillis() / MILLS_IN_SECOND
        return s
    }

    /**
     * ID пользовательского девайса, обычно постоянный
     * */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Throwable) {
            null
        }

    /**
     * Добавление timestamp в конец строки
     * */
    @JvmStatic
    fun getIdWithTimestamp(id: String, timestamp: Long): String = "${id}_$timestamp"
}
