/*
 * Builds the outgoing copy of an internal event. It switches automatic data collection on only for
 * error-type events and resolves session info concurrently, then trims the stack trace to the
 * configured length. Finally it merges the content and metadata returned by the data repository
 * into a new event. Error events keep their own session info, while all other types take it from
 * the session controller. Auth state and fingerprint tests always come from the source event.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.telvolin.analytics.sdk.events.contract.ETypeInternal

internal class SessionEventBuilder(
    private val sourceEvent: InternalEvent,
    private val tracker: TrackerImpl
) {
    suspend fun build(): InternalEvent = coroutineScope {
        // Started first so that setEnabled runs alongside the session lookup; its result is
        // awaited only once the session info is known.
        val dataFlagStatus = async {
            // The argument is true only for the Error, InternalError and CustomError type values.
            // The returned event supplies the extra content and most of the metadata used below.
            tracker.autoDataRepository.setEnabled(
                sourceEvent
                    .mmEvent.eventType in
                    listOf(
                        ETypeInternal.Error().value,
                        ETypeInternal.InternalError().value,
                        ETypeInternal.CustomError().value
                    )
            )
        }

        with(sourceEvent.mmEvent) {
            val sendEvent: InternalEvent
            val stackTraceFull = stackTrace
            val stackTraceLength = tracker.configRepository.config.stacktraceLength
            val stackTraceDefault = if (stackTraceFull.isNotEmpty()) {
                // The minOf guards traces shorter than the limit. With a limit of 1000, a
                // 300-character trace is kept whole and a 5000-character trace is cut to its first
                // 1000 characters.
                stackTraceFull.substring(0, minOf(stackTraceLength, stackTraceFull.length))
            } else ""

            // Error events keep the session they were created with
            val sessionInfoValue = if (sourceEvent.mmEvent.eventType != ETypeInternal.Error().value) {
                // Log and install events are flagged to the session controller.
                async { tracker.sessionController.setSessionActive(sourceEvent.isLogOrInstall()) }.await()
                    ?.let { sessionInfo ->
                        ErrorInfo(
                            sessionId = sessionInfo.sessionId,
                            mc = sessionInfo.counter,
                            sc = sessionInfo.sessionCountActionForCurrentSession,
                            devSc = sessionInfo.sessionCountForDevice.toInt()
                        )
                    }
            } else {
                // Only the plain Error type takes this branch; InternalError and CustomError still
                // go through the session controller. When setSessionActive returns null on that
                // path, errorInfo becomes null.
                sourceEvent.meta.errorInfo
            }

            val flagValue = dataFlagStatus.await()

            val mmEvent = InternalMMEvent(
                timestamp = timestamp,
                event = event,
                eventType = eventType,
                title = title,
                crossLink = crossLink,
                stackTrace = stackTraceDefault,
                contentObject = contentObject.apply {
                    // This adds into the source event's own contentObject map, and any key also
                    // present in the repository's content is overwritten by the repository's
                    // value.
                    putAll(flagValue.mmEvent.contentObject)
                },
                ecommerce = ecommerce
            )

            sendEvent = InternalEvent(
                mmEvent = mmEvent,
                meta = ClientContext(
                    clientId = flagValue.meta.clientId,
                    r = flagValue.meta.r,
                    sr = flagValue.meta.sr,
                    language = flagValue.meta.language,
                    errorInfo = sessionInfoValue,
                    appMeta = with(flagValue.meta.appMeta) {
                        // Every app meta field comes from the repository's metadata except
                        // authState, which is kept from the source event.
                        InternalAppMeta(
                            fingerprintApp = fingerprintApp,
                            attempt = attempt,
                            interactionType = interactionType,
                            connectionType = connectionType,
                            appCity = appCity,
                            countryIso = countryIso,
                            operatorName = operatorName,
                            deviceIpv6 = deviceIpv6,
                            mcc = mcc,
                            mnc = mnc,
                            mcCacheLimit = mcCacheLimit,
                            maxMc = maxMc,
                            authState = sourceEvent.meta.appMeta.authState,
                            deviceIpv4 = deviceIpv4,
                            launchId = launchId
                        )
                    },
                    appStatic = with(flagValue.meta.appStatic) {
                        // Every static field comes from the repository's metadata except
                        // fingerprintTests, which is kept from the source event.
                        InternalAppStatic(
                            ifa = ifa,
                            gaid = gaid,
                            oaid = oaid,
                            waid = waid,
                            idfv = idfv,
                            fingerprintTests = sourceEvent.meta.appStatic.fingerprintTests,
                            deviceManufacturer = deviceManufacturer,
                            deviceModel = deviceModel,
                            osName = osName,
                            osVersion = osVersion,
                            applicationId = applicationId,
                            appPackageName = appPackageName,
                            appVersionName = appVersionName,
                            appInstallationId = appInstallationId,
                            appBuildNumber = appBuildNumber,
                            clientVersion = clientVersion,
                            deviceFirmware = deviceFirmware,
                            brand = brand
                        )
                    }
                )
            )
            return@coroutineScope sendEvent
        }
    }
}
