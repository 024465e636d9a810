package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.StateFlow

/**
 * config returns the current value. Observe configFlow to receive changes.
 */
internal interface ConfigProvider {
    suspend fun updateConfig(newConfig: Configuration)

    val config: Configuration

    /**
     * Being a StateFlow, it hands each new collector the latest configuration at once.
     */
    val configFlow: StateFlow<Configuration>
}
