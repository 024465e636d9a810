/*
 * Implements the public tracker by turning every track call and each internal event (install,
 * crash, fingerprint log, cross-platform, cross-auth) into an InternalEvent emitted on one shared
 * flow. The init block launches a single collector on that flow, which saves events only after
 * start() has set the started flag. It also launches observers that react to session ids and
 * cross-platform ids from the session provider. start() runs once and launches a session refresh,
 * the optional install event and crash reporting. Public calls return at once because each
 * launches its work in a new coroutine scope on the provider's dispatcher.
 */
package ru.telvolin.analytics.sdk

import android.location.Location
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

internal class TrackerImpl(
    internal val dispatchers: DispatcherProvider,
    internal val emitterEventController: ConfigStore,
    internal val sessionController: WebSessionProvider,
    internal val autoDataRepository: AutoDataRepository,
    private val crashesRepository: CrashSessionController,
    internal val configRepository: ConfigRepository
) : AnalyticsTracker {
    /**
     * EventCollector reads this gate. It is atomic so that, among concurrent start() calls, only
     * one caller runs the start sequence.
     */
    private val started = AtomicBoolean(false)
    /**
     * The flow has no replay and no buffer, so an emit waits until the collector takes the value.
     * A value emitted while no collector is subscribed is lost.
     */
    internal val eventFlow = MutableSharedFlow<InternalEvent>()

    /**
     * Each start call below only schedules a coroutine, so none of them has necessarily run when
     * the constructor returns.
     */
    init {
        Logger.v(TAG, "init")
        startSessionController()
        startEventCollector()
        startSessionIdObserver()
        startCrossPlatformObserver()
        Logger.v(TAG, "init complete")
    }

    override fun track(event: Event) {
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(event.toEventData())
    }

    override fun track(event: Event2) {
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(Event2Mapper.toEventData(event))
    }

    override fun track(eventName: String) {
        val event = Event2.CustomEvent(
            name = eventName
        )
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(Event2Mapper.toEventData(event))
    }

    /**
     * Builds a one-entry funnel filter, and value may be null.
     */
    override fun track(eventName: String, key: String, value: Any?) {
        val event = Event2.CustomEvent(
            name = eventName,
            funnelFilter = mapOf(key to value)
        )
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(Event2Mapper.toEventData(event))
    }

    /**
     * With duplicate keys the later pair wins, e.g. ("a" to 1, "a" to 2) gives {a=2}.
     */
    override fun track(eventName: String, vararg pair: Pair<String, Any>) {
        val event = Event2.CustomEvent(
            name = eventName,
            funnelFilter = mapOf(*pair)
        )
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(Event2Mapper.toEventData(event))
    }

    override fun track(eventName: String, map: Map<String, Any>) {
        val event = Event2.CustomEvent(
            name = eventName,
            funnelFilter = map
        )
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(Event2Mapper.toEventData(event))
    }

    /**
     * The coordinates are saved asynchronously, so they are not necessarily stored when this
     * returns, and either value may be null.
     */
    override fun setLocation(latitude: Double?, longitude: Double?) {
        scope().launch {
            autoDataRepository.saveCoordinates(latitude, longitude)
            Logger.d(TAG, "setLocation latitude -> $latitude| longitude -> $longitude")
        }
    }

    override fun setLocation(privacyCoordinates: Location?) {
        scope().launch {
            autoDataRepository.saveLocation(privacyCoordinates)
            Logger.d(
                TAG,
                "setLocation latitude -> ${privacyCoordinates?.latitude}| longitude -> ${privacyCoordinates?.longitude}"
            )
        }
    }

    override fun sendAuthenticationEvent(
        ssoState: String,
        data: String?
    ) {
        // A null data is sent as an empty session_id, and the SSO state travels in the app meta
        // rather than in the content.
        val event = InternalEvent(
            mmEvent = InternalMMEvent(
                event = "cross_auth",
                eventType = ETypeInternal.Log().value,
                contentObject = hashMapOf("session_id" to (data ?: ""))
            ),
            meta = ClientContext(appMeta = InternalAppMeta(authState = ssoState))
        )
        Logger.d(TAG, "Tracker on cross-auth event state:${ssoState}, ${data}")
        Logger.d(TAG, "Tracker on new event $event")
        publishEvent(event)
    }

    fun isStarted(): Boolean {
        return started.get()
    }

    override fun start() {
        // compareAndSet makes the start sequence run once, even with repeated or concurrent calls.
        // The three launches below run independently, with no order between them.
        if (started.compareAndSet(false, true)) {
            Logger.v(TAG, "started")
            scope().launch {
                sessionController.refreshSession()
            }
            scope().launch {
                emitInstallEventIfAllowed()
            }
            scope().launch {
                // A null result from crash processing emits nothing. Otherwise each crash event is
                // emitted in turn, and each emit waits for the collector.
                val crashes = crashesRepository.process(configRepository.config)
                Logger.v(TAG, "crashes size:${crashes?.size}")
                crashes?.toCrashEvents()?.forEach {
                    emitCrashEvent(it)
                }
            }
        }
    }

    /**
     * SessionIdCollector calls this for every non-empty session id, so each such id produces one
     * fingerprint log event. The hash goes into the content and the raw tests into the static
     * meta.
     */
    internal suspend fun emitLogEvent() {
        val emitterEventData = autoDataRepository.loadFingerprint()
        val emitterEvent = InternalEvent(
            mmEvent = InternalMMEvent(
                eventType = ETypeInternal.Log().value,
                event = "log_fp",
                contentObject = hashMapOf(
                    "fingerprint_app_sep" to emitterEventData.fingerprintTestHash
                )
            ),
            meta = ClientContext(appStatic = InternalAppStatic(fingerprintTests = emitterEventData.fingerprintTest))
        )
        Logger.v(TAG, "Tracker on logEvent:$emitterEvent")
        eventFlow.emit(emitterEvent)
    }

    internal suspend fun emitInstallEvent() {
        val installationEvent = buildInstallEvent()
        Logger.d(TAG, "Tracker on installationEvent:${installationEvent}")
        eventFlow.emit(installationEvent)
    }

    private suspend fun buildInstallEvent(): InternalEvent {
        val eventType = ETypeInternal.Install().value
        val eventParams = HashMap<String, Any?>()
        // When no installation info is available, the install event is still built, with an empty
        // parameter map.
        autoDataRepository.loadInstallationInfo()?.also {
            eventParams["install_referrer"] = it.installReferrer
            eventParams["referrer_click_timestamp_seconds"] = it.refClickTsSec
            eventParams["referrer_click_timestamp_server_seconds"] = it.refClickTsServerSec
            eventParams["install_begin_timestamp_seconds"] = it.installBeginTsSec
            eventParams["install_begin_timestamp_server_seconds"] = it.installBeginTsServerSec
            eventParams["install_version"] = it.installVersion
            eventParams["google_play_instant"] = it.googlePlayInstant
            eventParams["hms_grc_country_code"] = it.hmsGrsCountryCode
        }
        return InternalEvent(
            mmEvent = InternalMMEvent(
                eventType = eventType,
                event = "install",
                contentObject = eventParams
            )
        )
    }

    /**
     * SessionCrossPlatformCollector calls this for every id the session provider emits, with no
     * check for empty ids.
     */
    internal suspend fun emitCrossPlatformEvent(idCrossPlatform: String) {
        val installationEvent = InternalEvent(
            mmEvent = InternalMMEvent(
                eventType = ETypeInternal.Log().value,
                event = "cross_platform",
                contentObject = hashMapOf("session_id" to idCrossPlatform)
            )
        )
        Logger.d(TAG, "Tracker on crossPlatformEvent:${installationEvent}")
        eventFlow.emit(installationEvent)
    }

    /**
     * Each observer runs in its own scope with a SupervisorJob, separate from the scopes used for
     * publishing.
     */
    private fun startCrossPlatformObserver() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.getDispatcher())
        scope.launch {
            sessionController.eventFlow.collect(SessionCrossPlatformCollector(this@TrackerImpl))
        }
    }

    private fun startEventCollector() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.getDispatcher())
        scope.launch {
            eventFlow.collect(EventCollector(this@TrackerImpl))
        }
    }

    private fun startSessionIdObserver() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.getDispatcher())
        scope.launch {
            sessionController.sessionFlow.collect(SessionIdCollector(this@TrackerImpl))
        }
    }

    private fun startSessionController() {
        scope().launch {
            sessionController.loadSession()
        }
    }

    /**
     * Whether the install event is sent is decided entirely by the repository.
     */
    private suspend fun emitInstallEventIfAllowed() {
        if (autoDataRepository.isInstallAllowed()) {
            emitInstallEvent()
        }
    }

    /**
     * Returns at once because the emit runs in a fresh coroutine. As a result, events published
     * close together are not guaranteed to reach the flow in call order.
     */
    fun publishEvent(
        event: InternalEvent
    ) {
        Logger.v(TAG, "Tracker process:$event")
        scope().launch {
            PublishEventBlock(this@TrackerImpl, event).invoke()
        }
    }

    /**
     * EventCollector calls this with the already built session event, and storage is delegated to
     * the config store.
     */
    internal suspend fun saveEvent(event: InternalEvent) {
        Logger.v(TAG, "Tracker save:$event")
        emitterEventController.saveEvent(event)
    }

    internal suspend fun emitCrashEvent(event: InternalEvent) {
        Logger.d(TAG, "Tracker on crashEvent:${event}")
        eventFlow.emit(event)
    }

    /**
     * Every call creates a new scope with its own Job. Coroutines launched from different calls
     * therefore share no parent, and a failure in one does not cancel the others.
     */
    private fun scope() = CoroutineScope(Job() + dispatchers.getDispatcher())

    companion object {
        private const val TAG = "TRACKER"
    }
}
