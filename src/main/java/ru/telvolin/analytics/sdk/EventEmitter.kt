package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * EventEmitter - this class sends events to back, manage with emitting errors and sends information and errors with different rules.
 *
 * See [start] for start working send/receiving loop.
 */
internal class EventEmitter(
    private val commonEventsRepository: IEventsRepository,
    private val errorEventsRepository: IErrorEventsRepository,
    private val eventsFlow: SharedFlow<Event3>,
    private val triggersCoroutineScope: CoroutineScope,
    cookieManager: ICookieManager,
    private val idleTimerType: IdleTimerType,
    private val configProvider: IConfigProvider,
    recoverySendAfterPause: Boolean,
) : IEventEmitter {

    /**
     * Created on first use rather than at construction.
     */
    private val idleTimer by lazy {
        ManageableIdleTimer(idleTimerType, this, cookieManager, configProvider)
    }

    private val forceSendCallback: ForceSendCallback = {
        Logger.v(TAG, "forceSendEvents invoked")
        scope.launch {
            emitCommonState(EmitterState.Sending)
        }
    }

    private val retryCallback: RetryCallback = { sendRetryTime ->
        Logger.v(TAG, "Schedule retryCallback callback")
        launchDelayedErrorRetry(sendRetryTime)
    }

    /**
     * Start event handling loop
     */
    fun launch() {
        launchCommonAwaiting()
        launchErrorAwaiting()
    }

    private fun launchErrorAwaiting() {
        scope.launch {
            // As with the common flow, this Awaiting is emitted before collect starts, so the
            // collector never sees it.
            errorState.emit(EmitterState.Awaiting)
            errorState.collect { commonEmitterState: EmitterState ->
                Logger.v(TAG, "Collect ErrorEmitterState:${commonEmitterState::class.simpleName}")
                kotlin.run {
                    // Every incoming state cancels the pending error retry, so at most one delayed
                    // retry is outstanding.
                    errorJob?.cancel()
                    if (commonEmitterState is EmitterState.Sending) {
                        // Any running idle job is replaced before a fresh one is launched for this
                        // send cycle.
                        cookieJob?.cancel()
                        cookieJob = launchIdleJob()
                        cookieJob?.start()
                        return@run
                    }
                    if (commonEmitterState is EmitterState.Retrying) {
                        // Entering Retrying stops the idle job, so only the retry timer drives the
                        // next error send.
                        cookieJob?.cancel()
                        errorJob = launchDelayedErrorRetry(commonEmitterState.sendRetryTime)
                        errorJob?.start()
                        return@run
                    }
                }
            }
        }
    }

    private fun launchCommonAwaiting() {
        scope.launch {
            // commonState is a SharedFlow with no replay, and collection starts only after this
            // emit, so this collector never receives this Awaiting value.
            commonState.emit(EmitterState.Awaiting)
            commonState.collect { commonEmitterState: EmitterState ->
                Logger.v(TAG, "Collect CommonEmitterState:${commonEmitterState::class.simpleName}")
                kotlin.run {
                    // Any new state supersedes the pending delayed retry; only the latest Retrying
                    // keeps a timer.
                    sendJob?.cancel()
                    if (commonEmitterState is EmitterState.Sending) {
                        kotlin.runCatching {
                            launchIdleJob()
                        }.onFailure {
                            Logger.v(TAG, "Send events error:$it")
                        }
                        return@run
                    }
                    if (commonEmitterState is EmitterState.Retrying) {
                        sendJob = launchDelayedCommonRetry(commonEmitterState.sendRetryTime)
                        sendJob?.start()
                        return@run
                    }
                }
            }
        }
    }

    /**
     * Launch loop for event handling
     */
    internal val waitToSend: Job
        get() = scope.launch {
            // Suspends until the repository signals readiness, and only then begins collecting the
            // send trigger.
            commonEventsRepository.awaitTimeToSend()
            // This collector waits for the signal and sends events
            commonStateCombined.collect { timeToSend ->
                Logger.v(TAG, "Collect TimeToSendEvents:$timeToSend")
                if (timeToSend) {
                    emitCommonState(EmitterState.Sending)
                }
            }
        }

    /**
     * Launch loop for error event handling
     */
    internal val waitToSendErrors: Job
        get() = scope.launch {
            // Suspends until the error repository signals readiness, and only then begins
            // collecting the error trigger.
            errorEventsRepository.awaitTimeToSend()
            // This collector waits for the signal and sends error events
            errorStateCombined.collect { timeToSend: Boolean ->
                Logger.v(TAG, "Collect TimeToSendErrors:$timeToSend")
                if (timeToSend) {
                    emitErrorState(EmitterState.Sending)
                }
            }
        }

    /**
     * Start collecting and processing events
     */
    suspend fun start() = coroutineScope {

        // Start running loops for working with timer
        launch {
            // Reading these getters is what starts the two loops: each read launches a new
            // coroutine in scope, so reading them again would start duplicate collectors.
            waitToSend
            waitToSendErrors
        }

        // Start collecting events
        launch {
            eventsFlow.collect {
                // Each incoming event launches the idle job before the event is stored.
                launchIdleJob()
                val eventWrapper = EventWrapper(it)
                val eventName = eventWrapper.event.mmEvent.type
                Logger.d(TAG, "On new event, type:$eventName")
                // Error event types go to their own repository with their own chunk size, and the
                // config is read again for each event.
                when (eventName) {
                    "sdk_error", "error", "custom_error" -> {
                        // Errors are sent separately
                        errorEventsRepository.send(eventWrapper, configProvider.getConfig().errorChunkSize)
                    }
                    else -> {
                        commonEventsRepository.send(eventWrapper, configProvider.getConfig().commonChunkSize)
                    }
                }
            }
        }
    }

    private var errorJob: Job? = null
    private var sendJob: Job? = null
    private var cookieJob: Job? = null

    /**
     * Restarts the idle timer job
     */
    override suspend fun restartIdleJob(): Job {
        return idleTimer.restartIdleJob()
    }

    /**
     * Launch work for event sending. Wait for limit period to complete and signal send event.
     */
    private fun launchDelayedCommonRetry(retryTime: RemainingTimeToSend?): Job {
        Logger.v(TAG, "Schedule delayed retry")
        return launchDelayedSend(retryTime = retryTime) { commonEventsRepository.readyToSend() }
    }

    /**
     * Launch work for error events sending. Wait for limit period to complete and signal send event.
     */
    private fun launchDelayedErrorRetry(retryTime: RemainingTimeToSend?): Job {
        Logger.v(TAG, "Schedule delayed retry")
        return launchDelayedSend(retryTime = retryTime) { errorEventsRepository.readyToSend() }
    }

    private fun launchDelayedSend(
        retryTime: RemainingTimeToSend?,
        readyToSend: suspend () -> Unit,
    ): Job {
        // LAZY start: the job does nothing until start() is called, so callers must start it, as
        // the state collectors do.
        return scope.launch(start = CoroutineStart.LAZY) {
            // A null retry time skips the wait and signals readiness at once.
            retryTime?.let { delay(it) }
            readyToSend()
        }
    }

    private val scope = triggersCoroutineScope
    private val commonState = MutableSharedFlow<EmitterState>()
    private val errorState = MutableSharedFlow<EmitterState>()

    private suspend fun emitCommonState(emitterState: EmitterState) {
        commonState.emit(emitterState)
        // commonStateCombined is a StateFlow, which conflates equal values: a second Sending in a
        // row emits true again and is dropped, so the waitToSend collector fires only on a
        // false-to-true change.
        commonStateCombined.emit(emitterState is EmitterState.Sending)
    }

    private suspend fun emitErrorState(emitterState: EmitterState) {
        errorState.emit(emitterState)
        // Same conflation as the common flow: repeated Sending states reach the waitToSendErrors
        // collector only once until a non-Sending state resets the value to false.
        errorStateCombined.emit(emitterState is EmitterState.Sending)
    }

    private val commonStateCombined = MutableStateFlow(false)
    private val errorStateCombined = MutableStateFlow(false)

    init {
        if (recoverySendAfterPause) {
            // When a send was interrupted by a pause, a send cycle is started at once instead of
            // waiting for the idle timer. It runs after the scope and the state flows
            // above are set.
            forceSendCallback.invoke()
        }
    }

    /**
     * Launch idle job
     * Provides forceSend by [idleTimer], [forceSendCallback] and [retryCallback]
     */
    private suspend fun launchIdleJob(): Job {
        return idleTimer.launch(
            forceSendCallback,
            retryCallback
        )
    }

    private companion object {

        private const val TAG = "EMITTER"
    }
}
