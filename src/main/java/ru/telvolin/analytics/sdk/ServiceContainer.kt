/*
 * Holds one lazily created instance of each service, built on first access; storageLazy and
 * senderLazy share the same stateLazy value, and queueLazy reuses the session store, config and
 * eventMapperLazy instances.
 */
package ru.telvolin.analytics.sdk

import android.content.Context

internal class ServiceContainer(context: Context) {

    private val sessionStoreLazy = lazy { DeviceInfo2() }
    fun getSessionStore() = sessionStoreLazy.value
    private val configLazy = lazy { CertificateResources() }
    private val stateLazy = lazy { SystemClock2() }
    val eventMapperLazy = lazy { ConfigRepository() }

    val storageLazy = lazy {
        CrashFileRepository(
            context = context,
            timeSource = stateLazy.value)
    }

    val senderLazy = lazy {
        CrashHandler(context, stateLazy.value)
    }

    val queueLazy = lazy {
        NetworkSender(context, getSessionStore(), configLazy.value, eventMapperLazy.value)
    }
}
