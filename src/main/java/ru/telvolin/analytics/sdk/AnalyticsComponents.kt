package ru.telvolin.analytics.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.room.Room
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/**
 * Lazy dependency graph for one analytics instance. Nothing is built until first read, so
 * declaration order does not matter, but a cycle between these properties would recurse on first
 * access.
 */
internal class AnalyticsComponents(
    context: Context,
    mtsAnalyticsConfig: MtsAnalyticsConfig2,
    launchId: String,
    useFlowId: Boolean
) {

    val connectivityManager by lazy {
        context.getSystemService("connectivity") as? ConnectivityManager
    }

    val telephonyManager by lazy {
        context.getSystemService("phone") as? TelephonyManager
    }

    val windowManager by lazy {
        context.getSystemService("window") as? WindowManager
    }

    val configStore by lazy {
        SystemClock2()
    }

    val deviceInfoProvider by lazy {
        ElapsedRealtimeClock()
    }

    val preferencesStore by lazy {
        ActivityLifecycleTracker(context)
    }

    val transport by lazy {
        IoDispatcherProvider() as DispatcherProvider
    }

    val sessionManager by lazy {
        DeviceInfo2() as BuildConfig
    }

    /**
     * The file name is keyed by flowId only when useFlowId is true; otherwise every such instance
     * shares "empty.analytics.db".
     */
    val database by lazy {
        val databaseName =
            if (useFlowId) mtsAnalyticsConfig.flowId
            else "empty"

        // Schema changes wipe stored data instead of migrating, and multi-instance invalidation
        // keeps Room observers in sync when the same file is opened by several processes.
        Room.databaseBuilder(
            context,
            AnalyticsDatabase::class.java,
            buildDatabaseFileName(databaseName)
        ).fallbackToDestructiveMigration()
            .enableMultiInstanceInvalidation()
            .build()
    }

    val idProvider by lazy {
        SharedPrefsStorage(context)
    }

    val eventDao by lazy {
        database.crashDao
    }

    val eventRepository by lazy {
        AppSetIdStore(
            transport,
            eventDao as PreferenceRepository,
            idProvider as SharedPrefsStorage
        )
    }

    val eventSyncer by lazy {
        // release() (the build config's no-op set-up) runs on the first read of eventSyncer, before the controller and its
        // dependencies are built.
        sessionManager.release()
        AnalyticsController(
            mtsAnalyticsConfig,
            sessionStore as AnalyticsTracker,
            eventCollector as WebSessionProvider,
            sender,
            transport,
            timeProvider
        )
    }

    /**
     * With useFlowId false the tracker, emitter and session controller are empty variants, so none
     * of the flow-bound collaborators they would need get created.
     */
    val sessionStore by lazy {
        if (useFlowId)
            TrackerImpl(
                transport,
                sender,
                eventCollector as WebSessionProvider,
                dataCollector,
                eventProcessor,
                timeProvider
            )
        else EmptyTracker()
    }

    val dataCollector by lazy {
        DeviceCollector(
            context,
            transport,
            connectivityManager,
            telephonyManager,
            windowManager,
            sessionManager,
            eventRepository as PreferenceRepository2,
            uploader as EventSource,
            eventQueue as EventQueue,
            storage as DataLoader,
            appInfoProvider as AppSetIdSource,
            sensorProvider as EventSink,
            configStore as SystemClock2,
            launchId
        )
    }

    val appInfoProvider by lazy {
        AppSetIdProvider(context)
    }

    val timeSync by lazy {
        CertificateResources()
    }

    val sensorProvider by lazy {
        InstallReferrerFetcher(context)
    }

    val storage by lazy {
        AdvertisingIdProvider2(context)
    }

    val eventQueue by lazy {
        AdvertisingIdProvider(context)
    }

    val uploader by lazy {
        ReverseGeocoder(context, sessionManager)
    }

    /**
     * Reading sender when useFlowId is true also builds dataCollector, the session cache, the
     * error cache and the message repository.
     */
    val sender by lazy {
        if (useFlowId)
            EventEmitter(
                sessionTracker,
                logRepository,
                timeProvider,
                dataCollector,
                configRepository,
                eventStorage as SessionRepositoryImpl,
                transport,
                deviceInfoProvider,
                configStore,
                sessionManager
            )
        else EmptyEmitter()
    }

    val sessionTracker by lazy {
        SessionEventsCache(sessionDao as EventDao2, stateStore as SessionStore)
    }

    val logRepository by lazy {
        ErrorEventCacheRepositoryImpl(
            locationDao as EventStore,
            fileStore as CrashFileRepository
        )
    }

    val sessionDao by lazy {
        database.sessionDao
    }

    val locationDao by lazy {
        database.errorEventDao
    }

    val configRepository by lazy {
        MessageRepository(
            transport,
            bufferStore as RetryStateStore,
            networkInfo
        )
    }

    val bufferStore by lazy {
        NetworkSender(context, sessionManager, timeSync, timeProvider)
    }

    val networkInfo by lazy {
        NetworkStateMonitor(context, connectivityManager)
    }

    val eventCollector by lazy {
        if (useFlowId)
            SessionManagerImpl(
                transport,
                deviceInfoProvider,
                configStore,
                eventStorage as SessionRepositoryImpl,
                preferencesStore,
                timeProvider
            )
        else DefaultSessionController()
    }

    val eventStorage by lazy {
        SessionRepositoryImpl(stateDao as EventDao, stateStore as SessionStore)
    }

    val stateDao by lazy {
        database.fileDao
    }

    val stateStore by lazy {
        database.configDao
    }

    val eventProcessor by lazy {
        CrashSessionController(
            transport,
            stateDao as EventDao,
            fileStore as CrashFileRepository,
            fileUploader as CrashHandler,
            timeProvider
        )
    }

    val fileStore by lazy {
        CrashFileRepository(context, configStore)
    }

    val fileUploader by lazy {
        CrashHandler(context, configStore)
    }

    val timeProvider by lazy {
        ConfigRepository()
    }

    companion object {
        /**
         * Example: flowId "abc" gives "abc.analytics.db".
         */
        fun buildDatabaseFileName(flowId: String): String {
            val filename = "$flowId.analytics.db"
            Logger.v("DatabaseFilename", filename)
            return filename
        }
    }
}
