/*
 * OkHttp interceptor that hands each request's host to the trust manager's hostname check before
 * passing the request on down the chain.
 */
package ru.telvolin.analytics.sdk

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HostCheckInterceptor(private val trustManager: CustomTrustManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        trustManager.checkHostname(host)
        return chain.proceed(request)
    }
}
