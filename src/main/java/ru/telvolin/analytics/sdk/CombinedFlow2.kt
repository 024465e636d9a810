/*
 * Combines five source flows into one Boolean stream that says whether cached errors should be
 * sent now. Each time any source emits, the latest value of each is cast by position. Network
 * availability comes from the config flag and the referrer state, and the decision is logged and
 * then emitted downstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

internal class CombinedFlow2(private val flows: Array<Flow<Any?>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each value is cast by position, so the flows array must hold exactly: error count Int,
        // idle flag, EmitterState, Configuration, ReferrerState.
        collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }) { values ->
            val errorSize: Int = values[0] as Int
            val isIdleFinished: Boolean = values[1] as Boolean
            val emitterState: EmitterState = values[2] as EmitterState
            val config: Configuration = values[3] as Configuration
            val connectionType: ReferrerState = values[4] as ReferrerState

            // Network counts as usable only when traffic is enabled in the config and the referrer
            // state is anything other than Unavailable.
            val isNetworkOk = config.networkTrafficEnabled
                    && connectionType !is ReferrerState.Unavailable

            // The && inside the parentheses binds tighter than ||. With minErrorsInCache 10,
            // Awaiting state and usable network, 12 errors gives true, and 3 errors gives true
            // only once idle has finished. 0 errors gives false either way.
            val isTimeToSendErrors =
                emitterState is EmitterState.Awaiting && isNetworkOk && (errorSize >= config.minErrorsInCache || errorSize > 0 && isIdleFinished)

            Logger.v(
                "EMITTER",
                "Emitter, is time to send Errors:${isTimeToSendErrors}, emitterState:${emitterState::class.java.simpleName}, " +
                        "isNetworkOk:$isNetworkOk, count:$errorSize, minErrorsInCache:${config.minErrorsInCache}, isIdleFinished:$isIdleFinished"
            )
            emit(
                isTimeToSendErrors
            )
        }
    }
}
