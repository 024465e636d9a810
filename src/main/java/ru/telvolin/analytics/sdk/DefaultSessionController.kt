package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.telvolin.analytics.sdk.logger.Logger

internal class DefaultSessionController : WebSessionProvider {

    /**
     * These shared flows have no emitter reachable from outside, so collectors simply wait.
     */
    private val sessionEvents: SharedFlow<Any?> = MutableSharedFlow<Any>().asSharedFlow()
    private val sessionStatus: SharedFlow<Any?> = MutableSharedFlow<Any>().asSharedFlow()

    init {
        Logger.v("j2", "Session init, empty controller")
    }

    override fun getSessionFlow1(): SharedFlow<Any?> = sessionEvents

    override fun observeSessionFlow(): SharedFlow<Any?> = sessionStatus

    override suspend fun getWebSessionQueryItemAsync(urlString: String): String = ""

    override fun getWebSessionQueryItemBlocking(url: String): String = ""

    override suspend fun toggleSession(isFocused: Boolean): Session2 = Session2()

    override fun refreshSession() {

    }

    override suspend fun initSession() {

    }

}
