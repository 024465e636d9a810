/*
 * Sends the SDK's HTTP requests and reports each outcome as a SendState holding a status code and
 * a success flag. getState posts an empty body to the cookie-matching endpoint. getStateFor posts
 * an event's bytes as protobuf to the main endpoint. Both add the configured flowId as a query
 * parameter and send the caller's user agent. Each call builds a fresh OkHttpClient and runs it
 * through the execute extension, which turns any thrown error into a null response.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import android.net.TrafficStats
import android.net.Uri
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.EMPTY_REQUEST
import ru.telvolin.analytics.sdk.logger.Logger

internal class NetworkSender(
    private val context: Context,
    private val libBuildConfig: BuildConfig,
    private val certManager: CertManager,
    private val configRepository: ConfigRepository
) : RetryStateStore {

    /**
     * One CustomTrustManager serves both the TLS context and HostCheckInterceptor, and connect and
     * read time out after 20 seconds.
     */
    fun createHttpClient(): OkHttpClient {
        val trustManager = CustomTrustManager(context)
        val httpClient = OkHttpClient.Builder()
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<X509TrustManager>(trustManager), null)
        }
        httpClient.sslSocketFactory(sslContext.socketFactory, trustManager)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
        libBuildConfig.isDebug()
        httpClient.addInterceptor(HostCheckInterceptor(trustManager))
        return httpClient.build()
    }

    override fun getState(userAgent: String?): SendState {
        val url = configRepository.config.cookieMatchingEndPoint
        // appendQueryParameter encodes the flowId and keeps any query the endpoint already has.
        val httpUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("flowId", configRepository.config.flowId)
            .build().toString()
        val rq = Request.Builder()
            .url(httpUrl)
            .header("User-Agent", userAgent.orEmpty())
            .addHeader("Content-Length", "0")
            .post(EMPTY_REQUEST)
            .build()
        // Tags this thread's socket traffic with 1 so Android traffic statistics can attribute it.
        TrafficStats.setThreadStatsTag(1)
        // A thrown error goes to ThrowableIgnorer and gives a null response, so the state has code
        // -1 and fails.
        return createHttpClient().execute(rq) { ThrowableIgnorer(it) }.also {
            Logger.v("NETWORK", "Status cookie matching:${it?.code}")
        }.use {
            // Success needs a response, a 2xx code and a non-null body; with no response the code
            // is -1. The response is closed once it is read.
            SendState(it?.code ?: -1, it != null && it.isSuccessful && it.body != null)
        }
    }

    override fun getStateFor(originalEvent: ru.telvolin.analytics.sdk.Request, userAgent: String?): SendState {
        val builder = Uri.parse(configRepository.config.endPoint).buildUpon()
            .appendQueryParameter("flowId", configRepository.config.flowId)
        val httpUrl = builder.build().toString()
        val sBody = originalEvent.bytes.toRequestBody()
        val rq = Request.Builder()
            .url(httpUrl)
            .header("User-Agent", userAgent.orEmpty())
            .addHeader("Content-Type", "application/x-protobuf")
            .post(sBody)
            .build()
        TrafficStats.setThreadStatsTag(1)
        // Here errors go to NetworkErrorLogger, and use closes any response after the state is
        // built from it.
        return createHttpClient().execute(rq, NetworkErrorLogger).also {
            Logger.v("NETWORK", "Status send data:${it?.code}")
        }.use {
            SendState(it?.code ?: -1, it != null && it.isSuccessful && it.body != null)
        }
    }

    /**
     * Catches every Throwable from the call, hands it to parseError and returns null. The masked
     * flowId is logged before each attempt.
     */
    fun OkHttpClient.execute(request: Request,
                             parseError: (Throwable) -> Unit
    ): Response? {
        return try {
            Logger.d("NETWORK", "Send data for flowId:${configRepository.config.flowId.maskDefault()}")
            newCall(request).execute()
        } catch (e: Throwable) {
            parseError(e)
            null
        }
    }
}
