/*
 * Checks certificate chains first against a key store built from bundled raw certificate
 * resources. If that check throws CertificateException, it falls back to the platform's default
 * trust store. Server checks go through X509TrustManagerExtensions with a hostname taken from a
 * thread-local, so checkHostname must be called on the same thread before checkServerTrusted. The
 * accepted issuers are those of both managers together.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import android.net.http.X509TrustManagerExtensions
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.LinkedHashMap
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Делегирует проверку сертификата сначала своему TrustManager, если не срабатывает - используем системный
 */
class CustomTrustManager(context: Context) : PinningTrustManager, X509TrustManager {

    companion object {
        /**
         * Keys become key-store aliases and values are raw resource ids. Each resource is parsed
         * as an X.509 certificate, and a resource that fails to parse makes the constructor throw.
         */
        private fun loadCertificates(
            certs: HashMap<String, Int>,
            context: Context,
        ): LinkedHashMap<String, Certificate> {
            val cf = CertificateFactory.getInstance("X.509")
            val certificates: LinkedHashMap<String, Certificate> = LinkedHashMap()

            for ((key, value) in certs) {
                val certificate = cf.generateCertificate(context.resources.openRawResource(value))
                certificates[key] = certificate
            }
            return certificates
        }
    }

    private val defaultTm: X509TrustManager
    private val customTm: X509TrustManager

    private val defaultTmExtensions: X509TrustManagerExtensions
    private val customTmExtensions: X509TrustManagerExtensions

    /**
     * Per-thread value. On a thread where checkHostname was never called, get returns null and
     * that null is passed on as the hostname.
     */
    private val hostnameHolder: ThreadLocal<String> = ThreadLocal()

    init {
        CertificateResources()

        // Подготовка системного
        val defaultTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted CAs.
        defaultTmf.init(null as KeyStore?)

        // first throws NoSuchElementException if the factory yields no X509TrustManager.
        defaultTm = defaultTmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        defaultTmExtensions = X509TrustManagerExtensions(defaultTm)


        // Подготовка кастомного
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with nulls creates an empty store, which must be done before entries can be
        // added.
        trustStore.load(null, null)

        loadCertificates(CertificateResources.getCertificateResources(), context).forEach { entry ->
            trustStore.setCertificateEntry(entry.key, entry.value)
        }

        val customTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        customTmf.init(trustStore)

        customTm = customTmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        customTmExtensions = X509TrustManagerExtensions(customTm)
    }

    override fun checkHostname(serverHostname: String) {
        hostnameHolder.set(serverHostname)
    }

    /**
     * Client checks use the plain managers and involve no hostname.
     */
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            customTm.checkClientTrusted(chain, authType)
        } catch (exc: CertificateException) {
            defaultTm.checkClientTrusted(chain, authType)
        }
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        val hostname = hostnameHolder.get()
        try {
            customTmExtensions.checkServerTrusted(chain, authType, hostname)
        } catch (exc: CertificateException) {
            defaultTmExtensions.checkServerTrusted(chain, authType, hostname)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Issuers are concatenated with the custom ones first; duplicates are not removed.
        return customTm.acceptedIssuers + defaultTm.acceptedIssuers
    }
}
