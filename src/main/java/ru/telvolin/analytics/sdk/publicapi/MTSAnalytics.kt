package ru.telvolin.analytics.sdk.publicapi

import android.content.Context
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap
import ru.telvolin.analytics.sdk.AnalyticsComponents
import ru.telvolin.analytics.sdk.getProcessName
import ru.telvolin.analytics.sdk.isMainProcess
import ru.telvolin.analytics.sdk.EventSender
import ru.telvolin.analytics.sdk.logger.LogLevel
import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/**
 * Точка входа в аналитику.
 *
 * Для получения экземпляра публичного API используем метод [getInstance]
 * Зависимости API собираются в [AnalyticsComponents].
 *
 * Для каждого flow id создается лишь один экземпляр [MTSAnalytics].
 * */
class MTSAnalytics private constructor(context: Context, config: MtsAnalyticsConfig2, launchId: String) {

    /**
     * This init block runs before di is built because Kotlin runs initializers in declaration
     * order, so the log lines appear before any component setup.
     */
    init {
        val processName = context.getProcessName()
        val packageName = context.packageName
        val isMain = context.isMainProcess()
        Logger.v(
            TAG,
            "Init instance:$this, process:$processName, package:$packageName isMain $isMain"
        )
        Logger.v(
            TAG,
            "Init launchId:$launchId, config:$config"
        )
    }

    internal val di =
        AnalyticsComponents(context, config, launchId, context.isMainProcess())

    /**
     * The legacy config is converted to MtsAnalyticsConfig2 first, so both config types go through
     * the same primary constructor.
     */
    private constructor(context: Context, config: MtsAnalyticsConfig, launchId: String) : this(context, config.toV2(), launchId)

    companion object {
        private val TAG = MTSAnalytics::class.java.simpleName

        // Keyed by flowId; ConcurrentHashMap lets getInstance be called from several threads.
        private val instances = ConcurrentHashMap<String, MTSAnalytics>()

        // генерируется однократно при загрузке класса
        private val launchId: String = (1_000_000_000_000_000_000L..Long.MAX_VALUE).random().toString()

        @JvmStatic
        fun MtsAnalyticsConfig.toV2(): MtsAnalyticsConfig2 = MtsAnalyticsConfig2
            .Builder(flowId)
            .setLogLevel(logLevel.toV2())
            .setLoggerDelegate(loggerDelegate)
            .setCrashReportingEnabled(crashReportingEnabled)
            .setNetworkTrafficEnabled(networkTrafficEnabled)
            .setActiveTimeout(activeTimeout)
            .setBackgroundTimeout(backgroundTimeout)
            .setEventStorageLimit(eventStorageLimit)
            .build()

        @JvmStatic
        private fun LogLevel.toV2(): LogLevel2 {
            return when (this) {
                is LogLevel.OFF -> LogLevel2.OFF
                is LogLevel.ERROR -> LogLevel2.ERROR
                is LogLevel.WARNING -> LogLevel2.WARNING
                is LogLevel.DEBUG -> LogLevel2.DEBUG
                is LogLevel.VERBOSE -> LogLevel2.VERBOSE
                else -> LogLevel2.OFF
            }
        }

        /**
         * Получение настроенного API объекта.
         *
         * @param context - любой контекст, но лучше всего предоставлять applicationContext чтобы
         * не допустить утечку объектов
         * @param config - конфигурация
         *
         * @return API аналитики для flow id из конфигурации, с примененной конфигурацией
         * */
        @JvmStatic
        fun getInstance(context: Context, config: MtsAnalyticsConfig2): MtsAnalyticsApi = getInstanceWithoutApi(context, config).run {
            // updateConfig runs on every call, so a config passed to a later getInstance replaces
            // the earlier one for that flow id.
            api().apply { updateConfig(config) }
        }

        /**
         * Получение настроенного API объекта.
         *
         * @param context - любой контекст, но лучше всего предоставлять applicationContext чтобы
         * не допустить утечку объектов
         * @param config - конфигурация, переводится в [MtsAnalyticsConfig2]
         *
         * @return API аналитики для flow id из конфигурации, с примененной конфигурацией
         * */
        @JvmStatic
        fun getInstance(context: Context, config: MtsAnalyticsConfig): MtsAnalyticsApi =
            getInstance(context, config.toV2())

        @JvmStatic
        internal fun getInstanceWithoutApi(context: Context, config: MtsAnalyticsConfig2): MTSAnalytics =
            instances.getOrPut(config.flowId) { MTSAnalytics(context, config, launchId) }
    }

    /**
     * Each call reads the same value from di.analyticsApi.
     */
    internal fun api(): MtsAnalyticsApi = di.analyticsApi

    /**
     * Запрос остановки контент-провайдера через его uri "shutdown"
     * */
    @Suppress("unused")
    private fun shutdownStartupProvider(context: Context) {

        // Failures are only logged at verbose level and never rethrown.
        runCatching {
            // The authority is the package name plus ".provider.MTSAnalyticsStartupProvider", the
            // one EventSender registers.
            val pathEventProvider = "${context.packageName}.provider.MTSAnalyticsStartupProvider"
            val stopUri = Uri.parse("content://${pathEventProvider}/shutdown")
            context.contentResolver.query(stopUri, null, null, null, null)
        }
            .onFailure {
                Logger.v(
                    TAG,
                    "Init shutdown CP error:$it"
                )
            }
    }
}
