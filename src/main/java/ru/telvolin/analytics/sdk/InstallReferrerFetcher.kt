/*
 * Suspends the caller while an install referrer client connects, choosing the Huawei client when
 * HMS is available, else the Google client when GMS is available, else returning null at once.
 * Each client is handed a listener holding the client, this fetcher and the continuation. The
 * companion supplies shared logging and converts each store's referrer details into one
 * Installation shape.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.android.installreferrer.api.ReferrerDetails
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.telvolin.analytics.sdk.logger.Logger

internal class InstallReferrerFetcher(private val context: Context) : EventSink {

    @Suppress("DEPRECATION")
    override suspend fun fetchReferrer(): Installation? {
        // Huawei is checked first, so a device reporting both HMS and GMS uses the Huawei client;
        // with neither, no connection is attempted.
        return if (useHuaweiClient) {
            suspendCancellableCoroutine<Installation?> { continuation ->
                try {
                    // The listener receives the continuation, so resuming the coroutine after
                    // connecting is left to it; this block resumes directly only when building or
                    // starting the client throws.
                    InstallReferrerClient.newBuilder(context).build().also { client ->
                        client.startConnection(
                            HuaweiInstallReferrerListener(
                                client,
                                this@InstallReferrerFetcher,
                                continuation
                            )
                        )
                    }
                } catch (ex: Exception) {
                    logReferrerResponse("build client error", null)
                    // Resuming with null here keeps the caller from staying suspended after a
                    // setup failure.
                    continuation.resume(null)
                }
            }
        } else if (useGoogleClient) {
            suspendCancellableCoroutine<Installation?> { continuation ->
                try {
                    com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build().also { client ->
                        client.startConnection(
                            InstallReferrerListener(
                                client,
                                this@InstallReferrerFetcher,
                                continuation
                            )
                        )
                    }
                } catch (ex: Exception) {
                    logReferrerResponse("build client error", null)
                    continuation.resume(null)
                }
            }
        } else {
            return null
        }
    }

    /**
     * Both availability checks run once at construction, so this instance does not see later
     * changes on the device.
     */
    private val useHuaweiClient = context.isHmsAvailable()
    private val useGoogleClient = context.isGmsAvailable()

    companion object {
        // The tag is taken from the EventSink interface name, not from this class.
        val TAG: String = EventSink::class.java.simpleName

        @JvmStatic
        fun logBuildError(fetcher: InstallReferrerFetcher, message: String?) {
            logReferrerResponse(message, null)
        }

        @JvmStatic
        fun logReferrerResponse(message: String?, e: Throwable?) {
            // A non-null throwable is logged at error level together with it; otherwise the
            // message goes out at verbose level.
            if (e != null) {
                Logger.e(TAG, "InstallReferrerResponse $message", e)
            } else {
                Logger.v(TAG, "InstallReferrerResponse $message")
            }
        }

        @JvmStatic
        fun toGoogleReferrerInfo(details: ReferrerDetails?): Installation? {
            if (details == null) {
                return null
            }
            // Null strings become empty and the numeric timestamps and instant flag are written as
            // decimal strings; the Huawei country code is always empty here.
            return Installation(
                installReferrer = details.installReferrer ?: "",
                refClickTsSec = details.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = details.referrerClickTimestampServerSeconds.toString(),
                installBeginTsSec = details.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = details.installBeginTimestampServerSeconds.toString(),
                installVersion = details.installVersion ?: "",
                googlePlayInstant = details.googlePlayInstantParam.toString(),
                hmsGrsCountryCode = "",
            )
        }

        @JvmStatic
        fun toHuaweiReferrerInfo(details: com.huawei.hms.ads.installreferrer.api.ReferrerDetails?): Installation? {
            if (details == null) {
                return null
            }
            // Fields these Huawei details do not supply are set to empty strings, so both sources
            // yield Installations with every field filled.
            return Installation(
                installReferrer = details.installReferrer ?: "",
                refClickTsSec = details.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = "",
                installBeginTsSec = details.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = "",
                installVersion = "",
                googlePlayInstant = "",
                hmsGrsCountryCode = details.grsCountryCode ?: "",
            )
        }
    }
}
