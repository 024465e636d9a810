/*
 * Exposes AnalyticsApiImpl under an internal type, passing all six constructor dependencies
 * straight to it and adding no behavior of its own.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

internal class AnalyticsController(
    analyticsConfig: MtsAnalyticsConfig2,
    trackerController: AnalyticsTracker,
    sessionController: WebSessionProvider,
    emitterEventController: ConfigStore,
    dispatchers: DispatcherProvider,
    configRepository: ConfigRepository
) : AnalyticsApiImpl(analyticsConfig, trackerController, sessionController, emitterEventController, dispatchers, configRepository)
