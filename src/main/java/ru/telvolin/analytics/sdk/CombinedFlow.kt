/*
 * Merges five source flows into a stream of Booleans saying whether a batch of events should be
 * sent now. combineInternal keeps the latest value of every source and reruns the block whenever
 * any one emits, once each has produced a value. The block reads those values by position,
 * decides, logs and emits one flag per update. The file-level suppression allows calling
 * combineInternal from outside the coroutines library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * The positions in flows are fixed: 0 is the filtered count (Int), 1 is the idle-finished flag, 2
 * is the EmitterState, 3 is the Configuration and 4 is the ReferrerState. A different
 * order makes the casts below throw ClassCastException.
 */
internal class CombinedFlow(
    val flows: Array<Flow<*>>,
    private val oversizeState: EventEmitter
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.combineInternal(
            flows,
            { arrayOfNulls<Any?>(flows.size) }
        ) {
            val filteredSize = it[0] as Int
            val isIdleFinished = it[1] as Boolean
            val emitterState = it[2] as EmitterState
            val config = it[3] as Configuration
            val networkState = it[4] as ReferrerState
            // Traffic must be enabled in the configuration and the referrer state must be anything
            // other than Unavailable.
            val networkCondition =
                config.networkTrafficEnabled && networkState !is ReferrerState.Unavailable
            val batchSize = config.batchSize.count

            // Sending needs an Awaiting emitter and a usable network, plus either a full batch or
            // a partial one after idle. If the batch count were 50, then 12 filtered events would
            // trigger only once isIdleFinished is true, while 0 events never trigger.
            val sizeReachedLimit =
                emitterState is EmitterState.Awaiting &&
                        networkCondition &&
                        (filteredSize >= batchSize || filteredSize > 0 && isIdleFinished)

            Logger.v(
                "EMITTER",
                "Emitter, is time to send Events:$sizeReachedLimit," +
                        " emitterState:${emitterState::class.java.simpleName}[$emitterState.]," +
                        " oversizeState:${oversizeState.oversizeState.value::class.java.simpleName}," +
                        " isNetworkOk:$networkCondition, count:$filteredSize, batchSize:$batchSize," +
                        " isIdleFinished:$isIdleFinished"
            )

            emit(sizeReachedLimit)
        }
    }
}
