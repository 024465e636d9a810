package ru.telvolin.analytics.sdk.publicapi.config

import ru.telvolin.analytics.sdk.maskDefault
import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.logger.LoggerDelegate

/** Конфигурационные данные для инициализации SDK. */
class MtsAnalyticsConfig2 private constructor(
    builder: Builder
) {
    /**
     * идентификатор приложения для сбора данных.
     */
    val flowId: String = builder.flowId

    /**
     * Уровень логирования.
     * Не рекомендуется использовать уровни, отличные от уровня по-умолчанию [LogLevel2.OFF]
     * в продакшн-сборках.
     */
    val logLevel: LogLevel2 = builder.logLevel

    /**
     * Делегат для логирования. Значение по умолчанию null.
     * Если предоставлен, то он будет использоваться вместо стандартного андроидного логирования.
     */
    val loggerDelegate: LoggerDelegate? = builder.loggerDelegate

    /**
     * Включение/выключение сбора отчетов о критических ошибках приложения (crash report). По-умолчанию отключено.
     */
    val crashReportingEnabled: Boolean = builder.crashReportingEnabled

    /**
     * Включение/выключение сбора данных траффика (используемых ресурсов). По-умолчанию включено.
     */
    val networkTrafficEnabled: Boolean = builder.networkTrafficEnabled

    /**
     * Время простоя приложения, после которого начнется новая сессия и отправятся данные, накопленные в сессии.
     * Значение по умолчанию 1800 секунд.
     */
    val activeTimeout: Int = builder.activeTimeout

    /**
     * Время нахождения приложения в фоновом режиме, после которого начнется новая сессия и отправятся данные, накопленные в сессии.
     * Значение по умолчанию 1800 секунд.
     */
    val backgroundTimeout: Int = builder.backgroundTimeout

    /**
     * Максимальное количество событий, сохраняемых в локальном хранилище устройства.
     * Значение по умолчанию 6000 событий.
     */
    val eventStorageLimit: Int = builder.eventStorageLimit

    /**
     * The text is identical to MtsAnalyticsConfig, including the class name prefix, so log lines
     * from both config types read the same. flowId is masked here too.
     */
    override fun toString(): String =
        "MtsAnalyticsConfig(flowId='${flowId.maskDefault()}', logLevel=${logLevel::class.java.simpleName}, loggerDelegate=${loggerDelegate}, crashReportingEnabled=${crashReportingEnabled}, networkTrafficEnabled=${networkTrafficEnabled}, activeTimeout=${activeTimeout}, backgroundTimeout=${backgroundTimeout}, eventStorageLimit=${eventStorageLimit})"

    /**
     * Only flowId is required. Every other value starts at the same default as MtsAnalyticsConfig,
     * and changing a default here does not change it there.
     */
    class Builder(
        /**
         * @see [MtsAnalyticsConfig.flowId]
         */
        val flowId: String
    ) {
        /**
         * The defaults below are the values used when the matching setter is never called. Logging
         * is off by default, crash reporting is off, traffic collection is on, both timeouts are
         * 1800 seconds and the storage limit is 6000 events.
         */
        var logLevel: LogLevel2 = LogLevel2.OFF
        var loggerDelegate: LoggerDelegate? = null
        var crashReportingEnabled: Boolean = false
        var networkTrafficEnabled: Boolean = true
        var activeTimeout: Int = 1800
        var backgroundTimeout: Int = 1800
        var eventStorageLimit: Int = 6000

        /**
         * Each setter assigns the value and returns this same builder so calls can be chained. No
         * setter validates its value, so zero or negative timeouts and limits pass through
         * unchanged.
         */
        fun setLogLevel(logLevel: LogLevel2): Builder =
            this.apply {
                this.logLevel = logLevel
            }

        /**
         * Passing null clears a previously set delegate.
         */
        fun setLoggerDelegate(loggerDelegate: LoggerDelegate?): Builder =
            this.apply {
                this.loggerDelegate = loggerDelegate
            }

        fun setCrashReportingEnabled(crashReportingEnabled: Boolean): Builder =
            this.apply {
                this.crashReportingEnabled = crashReportingEnabled
            }

        fun setNetworkTrafficEnabled(networkTrafficEnabled: Boolean): Builder =
            this.apply {
                this.networkTrafficEnabled = networkTrafficEnabled
            }

        /**
         * The value is in seconds, per the property docs. For example, 600 starts a new session
         * after ten minutes of inactivity.
         */
        fun setActiveTimeout(activeTimeout: Int): Builder =
            this.apply {
                this.activeTimeout = activeTimeout
            }

        fun setBackgroundTimeout(backgroundTimeout: Int): Builder =
            this.apply {
                this.backgroundTimeout = backgroundTimeout
            }

        fun setEventStorageLimit(eventStorageLimit: Int): Builder =
            this.apply {
                this.eventStorageLimit = eventStorageLimit
            }

        /**
         * The constructor copies every field once into vals. Later setter calls on the same
         * builder do not affect a config that has already been built, and one builder can build
         * several configs.
         */
        fun build() =
            MtsAnalyticsConfig2(
                builder = this
            )
    }
}
