package ru.telvolin.analytics.sdk.publicapi.config

import ru.telvolin.analytics.sdk.maskDefault
import ru.telvolin.analytics.sdk.logger.LogLevel
import ru.telvolin.analytics.sdk.logger.LoggerDelegate

/** Конфигурационные данные для инициализации SDK. */
data class MtsAnalyticsConfig(
    /**
     * идентификатор приложения для сбора данных.
     */
    val flowId: String,

    /**
     * Уровень логирования.
     * Не рекомендуется использовать уровни, отличные от уровня по-умолчанию [LogLevel.OFF]
     * в продакшн-сборках.
     */
    val logLevel: LogLevel = LogLevel.OFF.INSTANCE,

    /**
     * Делегат для логирования. Значение по умолчанию null.
     * Если предоставлен, то он будет использоваться вместо стандартного андроидного логирования.
     */
    val loggerDelegate: LoggerDelegate? = null,

    /**
     * Включение/выключение сбора отчетов о критических ошибках приложения (crash report). По-умолчанию отключено.
     */
    val crashReportingEnabled: Boolean = false,

    /**
     * Включение/выключение сбора данных траффика (используемых ресурсов). По-умолчанию включено.
     */
    val networkTrafficEnabled: Boolean = true,

    /**
     * Время простоя приложения, после которого начнется новая сессия и отправятся данные, накопленные в сессии.
     * Значение по умолчанию 1800 секунд.
     */
    var activeTimeout: Int = 1800,

    /**
     * Время нахождения приложения в фоновом режиме, после которого начнется новая сессия и отправятся данные, накопленные в сессии.
     * Значение по умолчанию 1800 секунд.
     */
    var backgroundTimeout: Int = 1800,

    /**
     * Максимальное количество событий, сохраняемых в локальном хранилище устройства.
     * Значение по умолчанию 6000 событий.
     */
    val eventStorageLimit: Int = 6000
) {
    /**
     * The flowId goes through maskDefault before printing, so logging this config does not expose
     * the full identifier. The log level prints as its class simple name, not through its own
     * toString. Keep new fields in this string consistent with MtsAnalyticsConfig2.
     */
    override fun toString(): String =
        "MtsAnalyticsConfig(flowId='${flowId.maskDefault()}', logLevel=${logLevel::class.java.simpleName}, loggerDelegate=${loggerDelegate}, crashReportingEnabled=${crashReportingEnabled}, networkTrafficEnabled=${networkTrafficEnabled}, activeTimeout=${activeTimeout}, backgroundTimeout=${backgroundTimeout}, eventStorageLimit=${eventStorageLimit})"
}
