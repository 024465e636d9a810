package ru.telvolin.analytics.sdk.publicapi.api

import android.location.Location
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

/**
 * Public entry points for sending metrics and events, setting location, reading web-session query
 * items and replacing the SDK configuration. Overloads of track differ only by parameter shape, so
 * adding one with a default argument can make existing calls ambiguous.
 */
interface MtsAnalyticsApi {

    /**
     * Отправка метрики. Не рекомендуется использовать в Kotlin, т.к. предусмотрена полезная Kotlin-перегрузка
     * функции track [track]. Например, вместо вызова
     *
     *     track("metric_name", mapOf("key" to "value"))
     *
     * предпочтительно писать
     *
     *     track("metric_name", "key" to "value")
     */
    fun track(name: String, map: Map<String, Any?>?)

    /** Отправка метрики. */
    fun track(name: String, vararg params: Pair<String, Any?>)

    /**
     * Отправка кастомного события
     *
     * @param [event] - это экземпляр [Event], который можно создать и заполнить следующим образом:
     *
     *    MtsAnalytics.track(
     *         Event(
     *             name = "MyEventName",
     *             addedAt = System.currentTimeMillis(),
     *             money = Money("currencyCode", MoneyAmount.ZERO),
     *             params = mapOf<String, Any>(
     *                 "key_1" to "value_1",
     *                 "key_2" to "value_2"
     *             )
     *         )
     *     )
     */
    fun track(event: Event)

    /** Отправка события авторизации пользователя. */
    fun sendAuthenticationEvent(name: String, extra: String? = null)

    /**
     * Установка местоположения
     *
     * @param [location] - пример создания экземпляра [Location]
     *
     *     Location(LocationManager.GPS_PROVIDER).apply {
     *          latitude = 0.0
     *          longitude = 0.0
     *     }
     *
     * или короче
     *
     *     Location("").apply {
     *         latitude = 0.0
     *         longitude = 0.0
     *     }
     */
    fun setLocation(location: Location)

    /**
     * Установка местоположения
     * @param [latitude] широта
     * @param [longitude] долгота
     */
    fun setLocation(latitude: Double?, longitude: Double?)

    /** Отправка метрики без значений. */
    fun track(name: String)

    /** Отправка метрики со строковым значением. */
    fun track(name: String, value: String, params: Any? = "")

    /**
     * Получение параметра веб-сессии по имени параметра.
     *
     * @return значение параметра с заданным именем.
     */
    fun getWebSessionQueryItemBlocking(name: String): String

    /**
     * Получение параметра веб-сессии по имени параметра в отдельной корутине.
     *
     * @return значение параметра с заданным именем.
     */
    suspend fun getWebSessionQueryItemAsync(name: String): String

    /**
     * Обновляет конфигурацию SDK.
     *
     * @see MtsAnalyticsConfig
     * @see LoggerDelegate
     */
    fun updateConfig(config: MtsAnalyticsConfig)

    /**
     * Обновляет конфигурацию SDK.
     *
     * @see MtsAnalyticsConfig2
     * @see LoggerDelegate
     */
    fun updateConfig(config: MtsAnalyticsConfig2)

    /**
     * Отправка кастомного события
     *
     * @param [event] - это экземпляр [Event2], который можно создать и заполнить следующим образом:
     *
     *    MtsAnalytics.track(
     *         Event2(
     *             name = "MyEventName",
     *             addedAt = System.currentTimeMillis(),
     *             //провести инициализацию события
     *             params = mapOf<String, Any>(
     *                 "key_1" to "value_1",
     *                 "key_2" to "value_2"
     *             )
     *         )
     *     )
     */
    fun track(event: Event2)
}
