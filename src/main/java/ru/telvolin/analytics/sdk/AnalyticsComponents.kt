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
 * The Context and config are captured by the lazy initialisers and used only when a property is
 * first read, so no system service or database is touched during construction.
 */
internal class AnalyticsComponents(
    context: Context,
    mtsAnalyticsConfig: MtsAnalyticsConfig2,
    launchId: String,
    useFlowId: Boolean
) {

    /**
     * The string keys match the Android service names, and the safe cast yields null instead of
     * throwing if the service is absent or of another type, so consumers receive nullable
     * managers.
     */
    val connectivityManager by lazy {
        context.getSystemService("connectivity") as? ConnectivityManager
    }

    val telephonyManager by lazy {
        context.getSystemService("phone") as? TelephonyManager
    }

    val windowManager by lazy {
        context.getSystemService("window") as? WindowManager
    }

    val timeSource by lazy {
        SystemClock2()
    }

    val elapsedTimeSource by lazy {
        ElapsedRealtimeClock()
    }

    val lifecycleTracker by lazy {
        ActivityLifecycleTracker(context)
    }

    val dispatchers by lazy {
        IoDispatcherProvider()
    }

    val buildConfig by lazy {
        DeviceInfo2()
    }

    /**
     * With flowId "abc" the file is "abc.analytics.db"; without useFlowId every instance shares
     * "empty.analytics.db". Separate flows therefore keep their events in separate databases.
     */
    val database by lazy {
        val databaseName =
            if (useFlowId) mtsAnalyticsConfig.flowId
            else "empty"

        // Destructive migration means a schema version change with no migration drops and
        // recreates the tables, discarding cached events. Multi-instance invalidation keeps
        // observers in sync when several database instances open the same file.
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

    val preferenceDao by lazy {
        database.preferenceDao
    }

    val preferenceRepository by lazy {
        AppSetIdStore(
            dispatchers,
            preferenceDao,
            idProvider
        )
    }

    val analyticsApi by lazy {
        // release() (the build config's no-op set-up) runs on the first read of analyticsApi, before the controller and its
        // dependencies are built.
        buildConfig.release()
        AnalyticsController(
            mtsAnalyticsConfig,
            trackerController,
            sessionController,
            sender,
            dispatchers,
            configRepository
        )
    }

    val trackerController by lazy {
        // Without useFlowId the no-op EmptyTracker is used, and crashesRepository and
        // dataCollector are then never built through this path.
        if (useFlowId)
            TrackerImpl(
                dispatchers,
                sender,
                sessionController,
                dataCollector,
                crashesRepository,
                configRepository
            )
        else EmptyTracker()
    }

    val dataCollector by lazy {
        DeviceCollector(
            context,
            dispatchers,
            connectivityManager,
            telephonyManager,
            windowManager,
            buildConfig,
            preferenceRepository,
            geoAddressDataSource,
            oaidDataSource,
            gaidDataSource,
            appSetDataSource,
            installDataSource,
            timeSource,
            launchId
        )
    }

    val appSetDataSource by lazy {
        AppSetIdProvider(context)
    }

    val certManager by lazy {
        CertificateResources()
    }

    val installDataSource by lazy {
        InstallReferrerFetcher(context)
    }

    val gaidDataSource by lazy {
        AdvertisingIdProvider2(context)
    }

    val oaidDataSource by lazy {
        AdvertisingIdProvider(context)
    }

    val geoAddressDataSource by lazy {
        ReverseGeocoder(context, buildConfig)
    }

    val sender by lazy {
        if (useFlowId)
            EventEmitter(
                commonEventsRepo,
                errorEventsRepo,
                configRepository,
                dataCollector,
                networkRepository,
                sessionRepository,
                dispatchers,
                elapsedTimeSource,
                timeSource,
                buildConfig
            )
        else EmptyEmitter()
    }

    val commonEventsRepo by lazy {
        // sessionWithRemovedEventDao is the same DAO instance given to sessionRepository, so both
        // repositories work on one table view.
        SessionEventsCache(commonEventDao, sessionWithRemovedEventDao)
    }

    val errorEventsRepo by lazy {
        ErrorEventCacheRepositoryImpl(
            errorEventDao,
            fileStore
        )
    }

    val commonEventDao by lazy {
        database.commonEventDao
    }

    val errorEventDao by lazy {
        database.errorEventDao
    }

    val networkRepository by lazy {
        MessageRepository(
            dispatchers,
            networkDataSource,
            networkInfo
        )
    }

    val networkDataSource by lazy {
        NetworkSender(context, buildConfig, certManager, configRepository)
    }

    val networkInfo by lazy {
        NetworkStateMonitor(context, connectivityManager)
    }

    val sessionController by lazy {
        if (useFlowId)
            SessionManagerImpl(
                dispatchers,
                elapsedTimeSource,
                timeSource,
                sessionRepository,
                lifecycleTracker,
                configRepository
            )
        else DefaultSessionController()
    }

    val sessionRepository by lazy {
        SessionRepositoryImpl(sessionDao, sessionWithRemovedEventDao)
    }

    val sessionDao by lazy {
        database.sessionDao
    }

    val sessionWithRemovedEventDao by lazy {
        database.sessionWithRemovedEventDao
    }

    val crashesRepository by lazy {
        CrashSessionController(
            dispatchers,
            sessionDao,
            fileStore,
            uncaughtExceptionsSource,
            configRepository
        )
    }

    /**
     * Shared by errorEventsRepo and crashesRepository, so crash files written by one are visible
     * to the other.
     */
    val fileStore by lazy {
        CrashFileRepository(context, timeSource)
    }

    val uncaughtExceptionsSource by lazy {
        CrashHandler(context, timeSource)
    }

    /**
     * One ConfigRepository is passed to the controller, tracker, sender, session, crash and
     * network components, so config updates reach all of them.
     */
    val configRepository by lazy {
        ConfigRepository()
    }

    companion object {
        /**
         * The name is logged at verbose level each time it is computed, which happens once per
         * database build.
         */
        fun buildDatabaseFileName(flowId: String): String {
            val filename = "$flowId.analytics.db"
            Logger.v("DatabaseFilename", filename)
            return filename
        }
    }
}
