/*
 * Implements the public analytics API by forwarding tracking, location, authentication and
 * web-session calls unchanged to the tracker and the session provider, and by turning
 * configuration updates into background jobs. Construction applies the initial config and then
 * starts the tracker. Because the config update only launches a coroutine, the tracker may start
 * before the new settings are written. Each config update writes a Configuration to the repository
 * and a smaller key-value row to the config store. The older config type is converted and sent
 * down the same path.
 */
package ru.telvolin.analytics.sdk

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

internal open class AnalyticsApiImpl(
    analyticsConfig: MtsAnalyticsConfig2,
    private val trackerController: AnalyticsTracker,
    private val sessionController: WebSessionProvider,
    private val emitterEventController: ConfigStore,
    private val dispatchers: DispatcherProvider,
    private val configurationRepository: ConfigRepository,
) : MtsAnalyticsApi {

    /**
     * Holds the most recently launched config update, and each new update waits on it. It must be
     * declared above the init block: initializers run in order, so a null initializer placed later
     * would overwrite the job that init creates.
     */
    private var lastConfigJob: Job? = null

    init {
        updateConfig(analyticsConfig)
        startTrackers()
    }

    private fun startTrackers() {
        trackerController.start()
    }

    override suspend fun getWebSessionQueryItemAsync(domain: String): String {
        return sessionController.getWebSessionQueryItemAsync(domain)
    }

    override fun getWebSessionQueryItemBlocking(url: String): String {
        return sessionController.getWebSessionQueryItemBlocking(url)
    }

    override fun sendAuthenticationEvent(ssoState: String, subscriberId: String?) {
        trackerController.sendAuthenticationEvent(ssoState, subscriberId)
    }

    override fun setLocation(location: Location) {
        trackerController.setLocation(location)
    }

    override fun setLocation(latitude: Double?, longitude: Double?) {
        trackerController.setLocation(latitude, longitude)
    }

    override fun track(event: Event2) {
        trackerController.track(event)
    }

    override fun track(eventName: String) {
        trackerController.track(eventName)
    }

    override fun track(eventName: String, key: String, value: Any?) {
        trackerController.track(eventName, key, value)
    }

    @Suppress("SpreadOperator")
    override fun track(eventName: String, vararg pair: Pair<String, Any?>) {
        trackerController.track(eventName, *pair)
    }

    override fun track(eventName: String, map: Map<String, Any?>?) {
        // A null map is tracked as an empty one, so the tracker always receives a non-null map.
        trackerController.track(eventName, map.orEmpty())
    }

    override fun track(event: Event) {
        trackerController.track(event)
    }

    /**
     * Returns right away. Both the repository write and the stored row happen on the provider's
     * dispatcher. Each call gets its own parent Job and first waits for the update before it, so
     * updates land in call order and a failure in one does not cancel the others.
     */
    @Synchronized
    override fun updateConfig(config: MtsAnalyticsConfig2) {
        // Under the lock, reading the previous job and replacing it happen as one step, so two
        // concurrent calls cannot both wait on the same job.
        val previous = lastConfigJob
        lastConfigJob = CoroutineScope(Job() + dispatchers.dispatcher).launch {
            previous?.join()
            configurationRepository.updateConfig(
                Configuration(
                    activeTimeout = config.activeTimeout,
                    backgroundTimeout = config.backgroundTimeout,
                    crashReportingEnabled = config.crashReportingEnabled,
                    eventStorageLimit = config.eventStorageLimit,
                    flowId = config.flowId,
                    logLevel = config.logLevel,
                    loggerDelegate = config.loggerDelegate,
                    networkTrafficEnabled = config.networkTrafficEnabled,
                )
            )
            // Only five settings go to the store. flowId, logLevel and loggerDelegate reach only
            // the repository.
            val row = HashMap<String, Any>().apply {
                put("crashReportingEnabled", config.crashReportingEnabled)
                put(
                    "networkTrafficEnabled",
                    config.networkTrafficEnabled
                )
                put("eventStorageLimit", config.eventStorageLimit)
                put(
                    "activeTimeout",
                    config.activeTimeout
                )
                put(
                    "backgroundTimeout",
                    config.backgroundTimeout
                )
            }
            emitterEventController.updateCookies(row)
        }
    }

    override fun updateConfig(config: MtsAnalyticsConfig) {
        // The older config is converted with the toV2 extension from MTSAnalytics and then queued
        // like any other update.
        val config2 = with(MTSAnalytics) { config.toV2() }
        updateConfig(config2)
    }

}
