package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.SharedFlow

/**
 * Both query-item getters take the URL that will be loaded in a WebView.
 */
interface WebSessionProvider {

    fun getWebSessionQueryItemBlocking(webViewUrl: String): String

    /**
     * Suspends instead of holding the calling thread, so it can only be called from a coroutine.
     */
    suspend fun getWebSessionQueryItemAsync(webViewUrl: String): String

    suspend fun setSessionActive(forWeb: Boolean): Session

    suspend fun loadSession()

    /**
     * Both are SharedFlows, so a collector that starts late gets only what the replay setting
     * keeps.
     */
    val sessionFlow: SharedFlow<String>

    val eventFlow: SharedFlow<String>

    fun refreshSession()
}
