/*
 * A function object that logs network send failures at verbose level wherever a (Throwable) ->
 * Unit callback is expected.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

object NetworkErrorLogger : (Throwable) -> Unit {

    @JvmStatic
    fun logSendError(it: Throwable) {
        Logger.v("NETWORK", "Status send data error:$it")
    }

    override fun invoke(throwable: Throwable) {
        logSendError(throwable)
    }
}
