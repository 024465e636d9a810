/*
 * Collects device, network, identifier and location data for analytics events and caches each
 * value after its first lookup. Each cached value has its own Mutex or lock guarding an
 * AutoDataCache slot, so one slow lookup does not block the others. setEnabled runs
 * collectClientContext and CollectEvents on the provider's dispatcher, and passes this class's
 * getters to CollectEvents as lambdas. saveLocation and saveCoordinates both go through
 * handleLocation, which resolves an address that CollectEvents later reads through lastAddress.
 */
package ru.telvolin.analytics.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Insets
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.view.WindowInsets
import android.view.WindowManager
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Сбор автоматических данных об устройстве, сети и местоположении с кэшированием.
 */

internal class DeviceCollector(
    internal val context: Context,
    internal val dispatchers: DispatcherProvider,
    private val connectivityManager: ConnectivityManager?,
    internal val telephonyManager: TelephonyManager?,
    private val windowManager: WindowManager?,
    internal val libBuildConfig: BuildConfig,
    private val preferenceRepository: PreferenceRepository2,
    private val geoAddressDataSource: EventSource,
    private val oaidDataSource: EventQueue,
    private val gaidDataSource: DataLoader,
    private val appSetDataSource: AppSetIdSource,
    private val installDataSource: EventSink,
    private val timeSource: Clock,
    internal val appLaunchId: String
) : AutoDataRepository {
    /**
     * Serializes handleLocation, so lastLocation and lastAddress are always replaced together.
     */
    private val locationMutex = Mutex()

    /**
     * Last location passed to handleLocation, compared against each new one to skip repeated geo
     * lookups.
     */
    private var lastLocation: LocationWrapper? = null
    /**
     * Result of the most recent geo address lookup; setEnabled's getGeoSrc lambda reads it without
     * taking locationMutex.
     */
    internal var lastAddress: AppIdentity? = null


    /**
     * Получение отпечатка устройства через fingerprintjs, значение хранится в кэше.
     */
    private val deviceIdMutex = Mutex()

    /**
     * Starts Empty; after the first fingerprint attempt it holds Cached, even when the value is
     * null, so a failed attempt is not retried.
     */
    private var deviceIdCache: AutoDataCache = AutoDataCache.Empty

    /**
     * The Mutex stays held while the callback is pending, so concurrent callers wait and then read
     * the cached value instead of starting a second fingerprint request.
     */
    internal suspend fun getDeviceId(
        version: Fingerprinter.Version
    ): String? = deviceIdMutex.withLock {
        // The version argument only matters on the first call; later calls return the cached
        // fingerprint whatever version they pass.
        when (val cached = deviceIdCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> suspendCancellableCoroutine<String?> { cont ->
                try {
                    // The continuation resumes from the fingerprint callback, so the coroutine
                    // stays suspended until the library delivers a value.
                    FingerprinterFactory.create(context)
                        .getFingerprint(version) { fingerprint ->
                            deviceIdCache = AutoDataCache.Cached(value = fingerprint)
                            // The value is stored in the cache before resuming, so it is visible
                            // as soon as the Mutex is released.
                            cont.resume(fingerprint)
                        }
                } catch (e: Exception) {
                    // Only exceptions thrown synchronously by create or getFingerprint reach this
                    // block; null is cached and returned in that case.
                    deviceIdCache = AutoDataCache.Cached(value = null)
                    cont.resume(value = null)
                }
            }
        }
    }

    /**
     * Unlike getDeviceId, this bypasses the cache and uses the context passed in; each call makes
     * a new request and resolves to null if the request throws.
     */
    internal suspend fun requestDeviceId(
        context: Context,
        version: Fingerprinter.Version
    ): DeviceIdResult? = suspendCancellableCoroutine { cont ->
        try {
            FingerprinterFactory.create(context)
                .getDeviceId(version) { result -> cont.resume(result) }
        } catch (e: Exception) {
            cont.resume(null)
        }
    }


    /**
     * IP в формате IPV4.
     */
    @Suppress("TooGenericExceptionCaught")
    internal fun getIpV4(): String? = try {
        // Flattens the addresses of every network interface into one list, in enumeration order,
        // and keeps the first match.
        Collections.list(NetworkInterface.getNetworkInterfaces())
            .flatMap { networkInterface ->
                Collections.list(networkInterface.inetAddresses)
            }
            .mapNotNull { inetAddresses ->
                inetAddresses.takeIf {
                    // Loopback addresses are skipped, so a device with only loopback ends with no
                    // match and the function returns an empty string.
                    !it.isLoopbackAddress && it is Inet4Address
                }
            }
            .firstOrNull()
            .let { address -> if (address != null) address.hostAddress else "" }
    } catch (e: Exception) {
        Logger.v("AUTO_DATA", "getIpV4 error $e", e)
        ""
    }

    /**
     * IP в формате IPV6 без идентификатора зоны. Пример: FE80:CD00:0000:0CDE:1257:0000:211E:729C
     */
    @Suppress("TooGenericExceptionCaught")
    internal fun getIpV6(): String? = try {
        // Uses the same interface scan as getIpV4, but keeps the first non-loopback IPv6 address.
        Collections.list(NetworkInterface.getNetworkInterfaces())
            .flatMap { networkInterface ->
                Collections.list(networkInterface.inetAddresses)
            }.mapNotNull { inetAddresses ->
                inetAddresses.takeIf {
                    !it.isLoopbackAddress && it is Inet6Address
                }
            }.firstOrNull().let { address ->
                if (address == null) {
                    ""
                } else {
                    // A null hostAddress yields null; otherwise any zone suffix is cut off, e.g.
                    // "fe80::1%wlan0" becomes "fe80::1".
                    address.hostAddress?.let {
                        val delimIndex = it.lastIndexOf("%")
                        if (delimIndex >= 0) {
                            it.substring(0, delimIndex)
                        } else {
                            it
                        }
                    }
                }
            }
    } catch (e: Exception) {
        Logger.v("AUTO_DATA", "getIpV6 error $e", e)
        ""
    }

    /**
     * Версия ROM устройства.
     */
    private val settingsLock = Any()

    private var settingsCache: AutoDataCache = AutoDataCache.Empty

    /**
     * The whole check-and-fill sequence runs under settingsLock, so the ROM lookup runs once per
     * instance even with concurrent callers.
     */
    private fun getRomVersion(): String? {
        return synchronized(settingsLock) {
            when (val cached = settingsCache) {
                is AutoDataCache.Cached -> {
                    cached.value as String?
                }

                // The run block produces either the formatted name or null, and also caches that
                // result, so a device with no matching property is not scanned again.
                AutoDataCache.Empty -> {
                    run {
                        @Suppress("UNCHECKED_CAST")
                        val oemProperties: Map<String, String> = RomNames.buildRomNameMap() as Map<String, String>
                        // Entries are tried in the map's iteration order, and the first key whose
                        // property is non-empty wins.
                        for ((key: String, name: String) in oemProperties) {
                            val version: String? = RomPropertyReader.readProperty(key)
                            val isVersionExists: Boolean = version.isNullOrEmpty().not()
                            if (isVersionExists) {
                                // The result is the ROM name, a space and the version, with
                                // Samsung One UI codes normalized, e.g. name "One UI" and version
                                // "60105" give "One UI 6.1.5".
                                return@run "$name " + normalizeOneUiVersion(
                                    systemManufacturer = libBuildConfig.getManufacturer(),
                                    systemName = name,
                                    systemVersion = version.orEmpty()
                                )
                            }
                        }
                        // No property matched, so null is cached and returned.
                        return@run null
                    }.also { result: String? ->
                        settingsCache = AutoDataCache.Cached(value = result)
                        return@synchronized result
                    }
                }
            }
        }
    }

    /**
     * Переводит числовую версию One UI у Samsung (например 50100) в вид "5.1".
     */
    private fun normalizeOneUiVersion(
        systemManufacturer: String,
        systemName: String,
        systemVersion: String
    ): String {
        // Only applies when the manufacturer, compared case-insensitively, is samsung and the name
        // is exactly "One UI"; everything else is returned unchanged.
        if (systemManufacturer.lowercase(Locale.ROOT) == "samsung" && systemName == "One UI") {
            return runCatching {
                // A non-numeric version makes toInt throw, and getOrElse then returns the raw
                // string.
                val versionCode = systemVersion.toInt()
                if (versionCode > 0) {
                    // The code is split into two-digit groups: 60105 gives major 6, minor 105/100
                    // = 1 and patch 5. A zero patch is dropped, so 50100 gives "5.1".
                    val major = versionCode / 10000
                    val minor = versionCode % 10000 / 100
                    val patch = versionCode % 100
                    if (patch == 0) "$major.$minor" else "$major.$minor.$patch"
                } else {
                    systemVersion
                }
            }.getOrElse { systemVersion }
        }
        return systemVersion
    }

    /**
     * Returns "" without network-state permission or a ConnectivityManager, otherwise "WIFI",
     * "ETHERNET", a generation label or "CELL". Wi-Fi takes priority over every other transport.
     */
    @Suppress("TooGenericExceptionCaught")
    internal fun getNetworkType(): String {
        var networkType = ""
        // networkType stays "" unless the checks below fall through to the Wi-Fi case.
        if (context.hasNetworkStatePermission() && connectivityManager != null) {
            // Android 6+ reads transports from NetworkCapabilities; older versions use the
            // deprecated NetworkInfo type and subtype.
            if (libBuildConfig.isAndroid6OrLater()) {
                val networkCapabilities: NetworkCapabilities = runCatching {
                    connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) }
                }.getOrNull() ?: return networkType
                // A network with Wi-Fi transport skips this block and reaches the "WIFI"
                // assignment; if capabilities could not be read, "" has already been returned.
                if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return "ETHERNET"
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // Android 7+ reads dataNetworkType and older versions read networkType; an
                        // exception here, such as a missing phone permission, gives "CELL".
                        return runCatching {
                            @Suppress("DEPRECATION")
                            val type: Int? = if (libBuildConfig.isAndroid7OrLater()) {
                                telephonyManager?.dataNetworkType
                            } else {
                                telephonyManager?.networkType
                            }
                            // Numeric codes are grouped into generations, e.g. 13 yields "4G" and
                            // 20 yields "5G"; a null or unlisted code yields "CELL".
                            when (type) {
                                1, 2, 4, 7, 11, 16 -> "2G"
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"
                                13, 18, 19 -> "4G"
                                20 -> "5G"
                                else -> "CELL"
                            }
                        }.getOrDefault("CELL")
                    }
                    return "CELL"
                }
            } else {
                @Suppress("DEPRECATION")
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                @Suppress("DEPRECATION")
                val type: Int? = networkInfo?.type
                // With no active NetworkInfo the type is null, which is neither Wi-Fi nor
                // Ethernet, so this path ends in "CELL".
                if (type != ConnectivityManager.TYPE_WIFI) {
                    if (type == ConnectivityManager.TYPE_ETHERNET) {
                        return "ETHERNET"
                    }
                    // The subtype uses the same code groups as the Android 6+ branch; unlisted
                    // subtypes fall through to "CELL".
                    if (networkInfo != null && type == ConnectivityManager.TYPE_MOBILE) {
                        try {
                            @Suppress("DEPRECATION")
                            when (networkInfo.subtype) {
                                1, 2, 4, 7, 11, 16 -> return "2G"
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> return "3G"
                                13, 18, 19 -> return "4G"
                                20 -> return "5G"
                            }
                        } catch (e: SecurityException) {
                            // без доступа к подтипу сеть считается CELL
                        }
                    }
                    return "CELL"
                }
            }
            // Reached only when a Wi-Fi transport or type was found.
            networkType = "WIFI"
        }
        return networkType
    }

    private val prefIdMutex = Mutex()

    private var prefIdCache: AutoDataCache = AutoDataCache.Empty

    /**
     * Reads installId from the preference store once and caches it, including a null value.
     */
    private suspend fun getPrefId(): String? = prefIdMutex.withLock {
        when (val cached = prefIdCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> preferenceRepository.getStore().installId.also {
                prefIdCache = AutoDataCache.Cached(value = it)
            }
        }
    }

    /**
     * Получение appSetId google
     */
    private val appSetIdMutex = Mutex()

    private var appSetIdCache: AutoDataCache = AutoDataCache.Empty

    /**
     * Tries appSetDataSource first and caches a non-null result. A null result falls back to the
     * stored appSetId, which is cached even if it is null.
     */
    internal suspend fun getAppSetId(): String? = appSetIdMutex.withLock {
        when (val cached = appSetIdCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> appSetDataSource.getAppSetId()?.let {
                appSetIdCache = AutoDataCache.Cached(value = it)
                it
            } ?: preferenceRepository.getStore().appSetId.also {
                appSetIdCache = AutoDataCache.Cached(value = it)
            }
        }
    }

    /**
     * Получение gaid (google id)
     */
    private val gaidMutex = Mutex()

    internal var gaidCache: AutoDataCache = AutoDataCache.Empty

    /**
     * Loads once through gaidDataSource and caches the result, including null, so later calls
     * never reach the source again.
     */
    internal suspend fun getGaid(): String? = gaidMutex.withLock {
        when (val cached = gaidCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> gaidDataSource.load().also {
                gaidCache = AutoDataCache.Cached(value = it)
            }
        }
    }


    /**
     * Получение oaid
     */
    private val oaidMutex = Mutex()

    private var oaidCache: AutoDataCache = AutoDataCache.Empty

    /**
     * Same load-once pattern, using oaidDataSource.getAdvertisingId.
     */
    private suspend fun getOaid(): String? = oaidMutex.withLock {
        when (val cached = oaidCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> oaidDataSource.getAdvertisingId().also {
                oaidCache = AutoDataCache.Cached(value = it)
            }
        }
    }

    private val proguardMutex = Mutex()

    /**
     * Получение proguardUuids из данных приложения
     */
    private var proguardCache: AutoDataCache = AutoDataCache.Empty

    /**
     * Reads the "proguardUuids" key from the asset properties once; a missing key caches null.
     */
    suspend fun getProguardUuids(): String? = proguardMutex.withLock {
        when (val cached = proguardCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> context.readAssetProperties()["proguardUuids"].also {
                proguardCache = AutoDataCache.Cached(value = it)
            }
        }
    }

    /**
     * Размер окна в формате "высота x ширина"
     */
    private val windowSizeLock = Any()

    private var windowSizeCache: AutoDataCache = AutoDataCache.Empty

    /**
     * The cache is read before the lock is taken, and the value is computed and stored inside it.
     */
    @SuppressLint("NewApi")
    internal fun getWindowSize(): String? {
        return when (val cached = windowSizeCache) {
            is AutoDataCache.Cached -> cached.value as String?
            AutoDataCache.Empty -> synchronized(windowSizeLock) {
                // Android 11+ subtracts system bar insets, ignoring visibility, from the window
                // bounds, e.g. bounds 1080x2400 with top 80 and bottom 48 give "2272x1080".
                if (libBuildConfig.isAndroid11OrLater() && windowManager != null) {
                    windowManager.currentWindowMetrics.let { windowMetrics ->
                        val insets: Insets = windowMetrics.windowInsets
                            .getInsetsIgnoringVisibility(
                                WindowInsets.Type.systemBars()
                            )
                        val width =
                            windowMetrics.bounds.width() - insets.left - insets.right
                        val height =
                            windowMetrics.bounds.height() - insets.top - insets.bottom
                        "" + height + "x" + width
                    }
                } else if (!libBuildConfig.isAndroid11OrLater()) {
                    // Before Android 11, the raw display pixel size from resources is used, with
                    // no inset subtraction.
                    context.resources.displayMetrics.let { display ->
                        val width = display.widthPixels
                        val height = display.heightPixels
                        "" + height + "x" + width
                    }
                } else {
                    // On Android 11+ without a WindowManager the size is null, and that null is
                    // cached too.
                    null
                }.also { size ->
                    windowSizeCache = AutoDataCache.Cached(value = size)
                }
            }
        }
    }

    /**
     * The client context becomes the event's meta, and the CollectEvents result is merged into
     * mmEvent.contentObject; both run on the provider's dispatcher.
     */
    override suspend fun setEnabled(value: Boolean): InternalEvent {
        withContext(dispatchers.getDispatcher()) {
            collectClientContext()
        }.let { clientContext ->
            return InternalEvent(meta = clientContext)
                .also { internalEvent ->
                    // сбор данных выполняется в фоновом потоке
                    internalEvent.mmEvent.contentObject.putAll(
                        // с помощью метода CollectEvents устройство опрашивается для нужных дата-сорсов
                        withContext(dispatchers.getDispatcher()) {
                            // Most lambdas pass the cached getters of this class, so repeated
                            // events reuse earlier lookups. getSensorIds always supplies
                            // appLaunchId.
                            CollectEvents(
                                ersEnabled = value,
                                getSourceName = { getSourceName() },
                                isNetworkTrafficEnabled = { libBuildConfig.isAndroid9OrLater() },

                                contains = { packageName: String ->
                                    CollectEvents.contains(
                                        packageName = packageName,
                                        packageManager = context.packageManager
                                    )
                                },
                                getSystemService = { serviceName: String ->
                                    @Suppress("WrongConstant")
                                    context.getSystemService(serviceName)
                                },

                                getDevIp = { getIpV4() },
                                getDevIpV6 = { getIpV6() },
                                getNetwork = { getNetworkType() },
                                getRomVersion = { getRomVersion() },
                                getSensorIds = { appLaunchId },

                                deviceId = { version: Fingerprinter.Version ->
                                    getDeviceId(version)
                                },

                                getGeoSrc = { lastAddress },

                                getOaid = { getOaid() },
                                getAppSetId = { getAppSetId() },
                                getGaid = { getGaid() },

                                source = preferenceRepository,
                                getWindowSize = { getWindowSize() }
                            )
                        }
                    )
                }
        }
    }

    /**
     * The timestamp comes from timeSource; coordinates are null when location is null.
     */
    override suspend fun saveLocation(location: Location?) {
        handleLocation(
            LocationWrapper(
                timestamp = timeSource.currentTimeMillis(),
                origin = location,
                latitude = location?.latitude,
                longitude = location?.longitude
            )
        )
    }

    /**
     * Out-of-range coordinates become null instead of being rejected, e.g. latitude 95.0 is
     * dropped while longitude 180.0 is kept.
     */
    override suspend fun saveCoordinates(latitude: Double?, longitude: Double?) {
        handleLocation(
            LocationWrapper(
                timestamp = timeSource.currentTimeMillis(),
                origin = null,
                latitude = latitude?.takeIf { kotlin.math.abs(it) <= 90.0 },
                longitude = longitude?.takeIf { kotlin.math.abs(it) <= 180.0 }
            )
        )
    }

    /**
     * The geo source is called only when the new wrapper is not equal to the previous one by
     * LocationWrapper's equals, so repeated identical inputs make no new lookup.
     */
    private suspend fun handleLocation(locationWrapper: LocationWrapper) {
        locationMutex.withLock {
            // lastLocation is updated before the lookup; if send throws, the old address remains
            // while the new location is recorded.
            if (locationWrapper != lastLocation) {
                lastLocation = locationWrapper
                lastAddress = geoAddressDataSource.send(locationWrapper)
                Logger.v(
                    "LOCATION",
                    "Location update lat:${locationWrapper.latitude}, lon:${locationWrapper.longitude} address $lastAddress"
                )
            }
        }

    }

    /**
     * Runs getProguardUuids on the provider's dispatcher and returns its cached result.
     */
    override suspend fun handleGeoEvent() = withContext(dispatchers.getDispatcher()) {
        getProguardUuids()
    }

    /**
     * Delegates to installDataSource.fetchReferrer with no caching.
     */
    override suspend fun loadInstallationInfo() = installDataSource.fetchReferrer()

    /**
     * Delegates directly to preferenceRepository.log.
     */
    override suspend fun isInstallAllowed() = preferenceRepository.log()

    /**
     * Builds the user agent through defaultUserAgent, adding the process suffix only on Android
     * 9+.
     */
    override fun getSourceName(): String? = defaultUserAgent(
        context = context,
        enableProcessSuffix = libBuildConfig.isAndroid9OrLater()
    )

    /**
     * Creates a new DeviceIdCollector on every call, and passes this instance so it can use the
     * getters above.
     */
    override suspend fun loadFingerprint() = DeviceIdCollector(this).collect()

    /**
     * Separates "never loaded" from "loaded with null", so a null result is cached instead of
     * being fetched again.
     */
    sealed interface AutoDataCache {

        // Marks a slot that has not been loaded yet.
        object Empty : AutoDataCache

        // Holds the loaded value as Any?, and each getter casts it back to String?.
        data class Cached(val value: Any?) : AutoDataCache

    }

}
