package ru.telvolin.analytics.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state for resuming restartIdleJob on the given emitter.
 */
internal class RetryContinuation(
    completion: Continuation<Any?>,
    private val host: EventEmitter
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var cache: EventEmitter? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the high bit marks a resumed call
        this.label = this.label or Int.MIN_VALUE
        // Re-enters restartIdleJob with this continuation so it resumes at the saved label.
        return EventEmitter.restartIdleJob(this, this.host)
    }
}
