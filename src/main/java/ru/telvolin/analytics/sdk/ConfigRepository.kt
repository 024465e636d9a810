/*
 * Holds the current Configuration and publishes it both as a StateFlow and as a plain property.
 * updateConfig runs each update under a mutex: it validates and normalizes the incoming config,
 * emits it, stores it, then applies the logger delegate and level. Validation throws only for an
 * empty flowId. Every other out-of-range value is logged as a warning and then clamped by
 * prepareConfig.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

internal open class ConfigRepository : ConfigProvider {

    /**
     * Starts from a default Configuration, so collectors receive a value before any update
     * arrives.
     */
    private val configState = MutableStateFlow(Configuration())

    override val configFlow: StateFlow<Configuration> = configState.asStateFlow()

    /**
     * Readable copy of the last prepared config, assigned only inside updateConfig after the flow
     * has emitted.
     */
    final override var config = Configuration()
        private set

    /**
     * Serializes updates, so prepareConfig always compares against the config stored by the
     * previous completed update.
     */
    private val mutex = Mutex()


    override suspend fun updateConfig(newConfig: Configuration) {
        mutex.withLock {
            Logger.d("CONFIG", "Config update begin")
            val c = prepareConfig(newConfig)
            Logger.v("CONFIG", "Config for update $c")
            configState.emit(c)
            config = c
            Logger.d("CONFIG", "Config update complete")
            val loggerDelegate = config.loggerDelegate
            // A null delegate leaves whatever delegate the Logger already has in place.
            if (loggerDelegate != null) {
                Logger.delegate = loggerDelegate
            }
            Logger.logLevel = config.logLevel
        }
    }

    protected fun prepareConfig(newConfig: Configuration): Configuration {
        validateConfig(newConfig)
        // A config equal to the stored one is returned as is, and clamping is skipped.
        if (config == newConfig) {
            Logger.v("CONFIG", "Config not changed")
            return config
        } else {
            // Once a non-empty flowId is stored it is kept. With stored "a" and new "b", the
            // result keeps "a". With stored "" and new "b", it takes "b".
            val flowId = if (config.flowId.isNotEmpty()) {
                if (config.flowId != newConfig.flowId) {
                    // flowId в рантайме менять нельзя, заменим на старый
                    Logger.w("EMITTER", "Can't change existed flowId:${config.flowId} in runtime")
                    config.flowId
                } else {
                    newConfig.flowId
                }
            } else {
                newConfig.flowId
            }
            // Out-of-range values are pulled to the nearest bound. For example, 60 becomes 900 and
            // 100000 becomes 86400.
            val backgroundTimeout = newConfig.backgroundTimeout.coerceIn(900, 86400)
            val activeTimeout = newConfig.activeTimeout.coerceIn(900, 86400)
            // Lifetime is capped only from above, so small or negative values pass through
            // unchanged.
            val lifetime = newConfig.lifetime.coerceAtMost(86400)
            // The cap is the sendRetryTimeoutMax of the incoming config, not of the stored one.
            val retryTimeout = newConfig.sendRetryTimeout.coerceAtMost(newConfig.sendRetryTimeoutMax)
            val storageLimit = newConfig.eventStorageLimit.coerceIn(3000, 20000)

            return newConfig.copy(
                activeTimeout = activeTimeout,
                backgroundTimeout = backgroundTimeout,
                eventStorageLimit = storageLimit,
                flowId = flowId,
                lifetime = lifetime,
                sendRetryTimeout = retryTimeout,
            )
        }

    }

    /**
     * Throws IllegalArgumentException for an empty flowId before anything is emitted or stored.
     * The remaining checks only warn, because prepareConfig clamps those same ranges.
     */
    private fun validateConfig(config: Configuration) {
        if (config.flowId.isEmpty()) {
            throw IllegalArgumentException("FlowId is not initialized. Please pass a not empty value to the MtsAnalyticsConfig(flowId = ...)")
        }
        if (config.backgroundTimeout !in 900..86400) {
            Logger.w("CONFIG", "Fix background timeout:${config.backgroundTimeout}. Should be in:${900..86400}")
        }
        if (config.activeTimeout !in 900..86400) {
            Logger.w("CONFIG", "Fix active timeout:${config.activeTimeout}. Should be in:${900..86400}")
        }
        if (config.lifetime > 86400) {
            Logger.w("CONFIG", "Fix max lifetime:${config.lifetime}. Can't be greater than:86400")
        }
        if (config.sendRetryTimeout > config.sendRetryTimeoutMax) {
            Logger.w("EMITTER", "Fix send-retry timeout:${config.sendRetryTimeout}. Can't be greater than:${config.sendRetryTimeoutMax}")
        }
        if (config.eventStorageLimit !in 3000..20000) {
            Logger.w("EMITTER", "Fix event storage limit:${config.eventStorageLimit}. Should be in:${3000..20000}")
        }
    }
}
