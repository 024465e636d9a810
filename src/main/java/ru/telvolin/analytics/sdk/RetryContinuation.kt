package ru.telvolin.analytics.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Holds the state for resuming restartIdleJob on the given emitter.
 */
internal class RetryContinuation(
    private val completion: Continuation<Any?>,
    private val host: EventEmitter
) : Continuation<Any?> {
    var result: Any? = null
    var label = 0
    var cache: EventEmitter? = null

    override val context: CoroutineContext get() = completion.context

    /** A failure passes on to completion; otherwise completion gets restartIdleJob's outcome. */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion.resumeWith(outcome)
    }

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the high bit marks a resumed call
        this.label = this.label or Int.MIN_VALUE
        // Re-enters restartIdleJob on the host; when it suspends, it resumes completion itself.
        return host::restartIdleJob.startCoroutineUninterceptedOrReturn(completion)
    }
}
