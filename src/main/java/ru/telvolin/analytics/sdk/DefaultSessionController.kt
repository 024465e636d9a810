/*
 * A do-nothing WebSessionProvider. Both exposed flows wrap MutableSharedFlows that nothing else
 * holds, so collectors wait forever and receive no values. setSessionActive builds a new Session
 * on each call, and refreshSession and loadSession return without doing anything.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.telvolin.analytics.sdk.logger.Logger

internal class DefaultSessionController : WebSessionProvider {

    /**
     * asSharedFlow hides the mutable instance and no reference to it is kept, so nothing can ever
     * emit into these flows.
     */
    private val sessionEvents: SharedFlow<String> = MutableSharedFlow<String>().asSharedFlow()
    private val sessionStatus: SharedFlow<String> = MutableSharedFlow<String>().asSharedFlow()

    init {
        Logger.v("j2", "Session init, empty controller")
    }

    override val sessionFlow: SharedFlow<String> = sessionEvents

    override val eventFlow: SharedFlow<String> = sessionStatus

    override suspend fun getWebSessionQueryItemAsync(webViewUrl: String): String = ""

    override fun getWebSessionQueryItemBlocking(webViewUrl: String): String = ""

    override suspend fun setSessionActive(forWeb: Boolean): Session = Session()

    override fun refreshSession() {

    }

    override suspend fun loadSession() {

    }

}
