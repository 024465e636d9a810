/*
 * Stores incoming analytics events in two queues, error-type events and all others, and sends each
 * queue to the network in batches, scheduling a delayed retry when a send fails. Events pass
 * through eventsFlow to collectEvents, which writes them to one of the two repositories. Each
 * repository's count flow is combined with the enabled flag, the queue's send state, the config
 * and connectivity into a trigger, and the state collectors call sendEvents or sendErrors only
 * while that queue's replayed state is Awaiting. After a send, updateCommonState or
 * updateErrorState emits Awaiting or Retrying, and oversize responses step the common batch size
 * down. A changed cookie map restarts the idle watcher and is attached to the first event of the
 * next common batch.
 */
package ru.telvolin.analytics.sdk

import android.os.Process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.emitter.model.EventsOversizeState
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.network.model.BatchSize

private const val TAG = "EMITTER"

/**
 * Implements ConfigStore: updateCookies, saveEvent and loadConfig are the entry points, and all
 * other work runs in the coroutines that init and the send paths launch.
 */
internal class EventEmitter(
    private val commonEventsRepo: EventQueries,
    private val errorEventsRepo: ErrorEventRepository,
    internal val configRepository: ConfigProvider,
    private val autoDataRepository: AutoDataRepository,
    private val networkRepository: LocationSource,
    private val sessionRepository: SessionRepositoryImpl,
    private val dispatchers: DispatcherProvider,
    internal val elapsedTimeSource: ElapsedRealtimeClock,
    internal val timeSource: SystemClock2,
    private val buildConfig: BuildConfig,
) : ConfigStore {

    /**
     * Handles of the latest delayed send and delayed retry coroutines, replaced on each failed
     * send of their queue.
     */
    private var sendJob: Job? = null
    private var errorJob: Job? = null
    /**
     * Cancelled and joined in restartIdleJob before a new watcher is launched, so one restart
     * never leaves two watchers from this path running.
     */
    private var idleJob: Job? = null
    private var cookieJob: Job? = null
    /**
     * Absolute retry times in milliseconds from timeSource, set on a failed send and reset to null
     * on success.
     */
    private var commonRetryTime: Long? = null
    private var errorRetryTime: Long? = null
    /**
     * Last cookie map received; sendEvents sets it back to null once it has been attached to a
     * batch, so the next received map counts as changed.
     */
    private var cookies: Map<String, Any>? = null
    /**
     * Replay of 1 with DROP_OLDEST means tryEmit in updateCookies never fails: a newer map
     * replaces one the collector has not taken yet.
     */
    private val cookiesFlow = MutableSharedFlow<HashMap<String, Any>>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Feeds both triggers alongside the count and state flows.
     */
    internal val enabledState = MutableStateFlow(true)
    /**
     * Ladder read by sendEvents to choose the per-request batch size and moved by
     * updateOversizeState after each send.
     */
    internal val oversizeState = MutableStateFlow<EventsOversizeState>(EventsOversizeState.Normal)

    /**
     * One replayed value and no extra buffer: replayCache always holds the latest state, which the
     * state collectors read to decide whether to send. Both start Awaiting, so the trigger fires.
     */
    private val commonStateFlow = MutableSharedFlow<EmitterState>(1, 0, BufferOverflow.SUSPEND).apply { tryEmit(EmitterState.Awaiting) }
    private val commonState = commonStateFlow.asSharedFlow()

    private val errorStateFlow = MutableSharedFlow<EmitterState>(1, 0, BufferOverflow.SUSPEND).apply { tryEmit(EmitterState.Awaiting) }
    private val errorState = errorStateFlow.asSharedFlow()

    /**
     * No replay and no buffer: each event is handed to the subscribed collectEvents rather than
     * queued here.
     */
    private val eventsFlow = MutableSharedFlow<InternalEvent>()

    /**
     * True when the common events are due: sending Awaiting, network traffic enabled and a network,
     * and a full batch stored or any event once the idle time has finished (CombinedFlow).
     */
    private val commonStateCombined = CombinedFlow(
        arrayOf(
            commonEventsRepo.observeEvents().distinctUntilChanged(),
            enabledState,
            commonState,
            configRepository.configFlow,
            networkRepository.getConnectionFlow(),
        ),
        this
    )

    /**
     * Same rule for the error table, with its minimum count (CombinedFlow2).
     */
    private val errorStateCombined = CombinedFlow2(
        arrayOf(
            errorEventsRepo.observeErrorCount().distinctUntilChanged(),
            enabledState,
            errorState,
            configRepository.configFlow,
            networkRepository.getConnectionFlow(),
        )
    )

    /**
     * Collectors are launched, not run, so init returns before they subscribe; each runs on its
     * own scope and none is stored for cancelling.
     */
    init {
        Logger.v(TAG, "Init")
        launchCookieCollector()
        launchCommonEventsCollector()
        launchErrorStateCollector()
        launchCommonStateCollector()
        Logger.v(TAG, "Init complete")
    }

    /**
     * Each call builds a new scope, so a failure in one launched job cancels only that scope and
     * not the collectors or other sends.
     */
    private fun getScope() = CoroutineScope(dispatchers.dispatcher)

    private fun launchCommonEventsCollector() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.dispatcher)
        scope.launch { collectEvents() }
    }

    private fun launchCookieCollector() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.dispatcher)
        scope.launch { collectCookie() }
    }

    private fun launchCommonStateCollector() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.dispatcher)
        scope.launch { collectCommonState() }
    }

    private fun launchErrorStateCollector() {
        getScope().launch { collectErrorState() }
    }

    /**
     * The returned Job is kept in sendJob by updateCommonState; the action receives the target
     * time and this emitter.
     */
    private fun launchDelayedSend(time: Long) = getScope().launch {
        RetryTimeoutAction(time, this@EventEmitter).run()
    }

    /**
     * Counterpart for the error queue, kept in errorJob.
     */
    private fun launchDelayedRetry(time: Long) = getScope().launch {
        RetryDelayAction(time, this@EventEmitter).execute()
    }

    /**
     * Called when a changed cookie map arrives; the watcher receives this emitter.
     */
    internal suspend fun restartIdleJob() {
        Logger.v(TAG, "Restart idle job")
        idleJob?.cancelAndJoin()
        idleJob = getScope().launch { IdleTimeoutWatcher(this@EventEmitter)() }.apply { start() }
    }

    private suspend fun collectCommonState() {
        commonStateCombined.collect { state ->
            // Sends only when the last replayed state is Awaiting, so a true value after a
            // success triggers the next batch while a pending Retrying waits for its time
            // (RetryTimeoutAction moves it back to Awaiting).
            if (state == true && commonState.replayCache.lastOrNull() == EmitterState.Awaiting) {
                sendEvents()
            }
        }
    }

    /**
     * Same gate as the common queue, read from the error state's replay cache.
     */
    private suspend fun collectErrorState() {
        errorStateCombined.collect { state ->
            if (state && errorState.replayCache.lastOrNull() == EmitterState.Awaiting) {
                sendErrors()
            }
        }
    }

    private suspend fun collectEvents() {
        eventsFlow.collect { event ->
            Logger.v(TAG, "Collect event:${event}, call save...")
            // Error events go to the error table, within its storage limit; the rest to the
            // common table within the event storage limit. The tables' count flows wake the
            // send triggers.
            val config = configRepository.config
            // Types are matched as exact strings, so any other or unknown type takes the else
            // branch into the common table.
            when (event.mmEvent.eventType) {
                "sdk_error", "error", "custom_error" -> errorEventsRepo.saveEvent(EmitterEvent(event), config.errorsStorageLimit)
                else -> commonEventsRepo.updateEvent(EmitterEvent(event), config.eventStorageLimit)
            }
        }
    }

    private suspend fun collectCookie() {
        cookiesFlow.collect { cookies ->
            val prevCookies = this.cookies
            Logger.v(TAG, "New cookie received:${cookies}")
            this.cookies = cookies
            // True when there was no previous map or any key is new or has a new value; removed
            // keys alone do not count. Example: previous {a=1, b=2} and new {a=1} gives false, new
            // {a=1, c=3} gives true, and an empty new map always gives false.
            val matchRes = cookies.any { prevCookies == null || it.key !in prevCookies || it.value != prevCookies[it.key] }
            if (matchRes) {
                Logger.w(TAG, "ResetAllSpaState + Idle timeout set")
                restartIdleJob()
            } else {
                Logger.v(TAG, "No auto attrs changed, skip events")
            }
        }
    }

    /**
     * Selects a pack of stored events, sends it as concurrent chunk requests, then sorts the
     * results into deleted, rejected and returned-to-storage events before updating the oversize
     * ladder and the send state.
     */
    private suspend fun sendEvents() {
        Logger.v(TAG, "[${Process.myPid()}] Send events start")
        val eventsLeftCached = commonEventsRepo.getEventCount()
        val config = configRepository.config

        // High sends one event per request, Medium the basic size, and Normal the forced size
        // while the backlog exceeds forceBatchSizeEventsLimit, else the configured size.
        val sendLimit = when (oversizeState.value) {
            is EventsOversizeState.High -> {
                BatchSize.SINGLE.count
            }

            is EventsOversizeState.Medium -> {
                BatchSize.BASIC.count
            }

            is EventsOversizeState.Normal -> {
                if (eventsLeftCached > config.forceBatchSizeEventsLimit) {
                    config.forcedBatchSize.count
                } else {
                    config.batchSize.count
                }
            }
        }
        // Example: a send limit of 50 and countRequest 3 fetches up to 150 events, which are split
        // into three requests of 50.
        val packLimit: Int = sendLimit * configRepository.config.countRequest
        Logger.v(TAG, "Events left:${eventsLeftCached}, selected:${packLimit}, oversizeState:${oversizeState.value::class.java.simpleName}")
        val selectedEvents = commonEventsRepo.getEventsBatch(packLimit)

        // Returning here leaves the send state unchanged, so it stays Awaiting until the next
        // trigger.
        if (selectedEvents.isEmpty()) {
            Logger.d(TAG, "Send events is empty")
            return
        }

        // Id of the event the pending sessions were sent with
        var sessionEventId: Long? = null
        // Pending sessions go only with the first chunk, and are marked sent below only if that
        // chunk was sent.
        val sendFlags = sessionRepository.pendingSessions()
        val jobs = ArrayList<Job>()
        val sentEvents = ArrayList<EmitterEvent>()
        val notSentEvents = ArrayList<EmitterEvent>()
        val oversizeFlags = ArrayList<Boolean>()
        val results = ArrayList<Boolean>()

        // This block only launches the requests in separate scopes; the joinAll below is what
        // waits for them.
        withContext(dispatchers.dispatcher) {
            selectedEvents.chunked(sendLimit).forEachIndexed { index, chunk ->
                val sessions = if (index == 0) sendFlags else emptyList()
                if (index == 0) {
                    sessionEventId = chunk.first().eventId
                    // The first event carries the events removed per session and the config
                    // state, once after it changed.
                    if (sessions.isNotEmpty()) {
                        chunk.first().withParam("ma_deleted_events", sessions.associate { it.sessionId to it.countRemoved })
                    }
                    cookies?.let { chunk.first().withParam("ma_config_state", it); cookies = null }
                }
                jobs += getScope().launch {
                    val response = networkRepository.sendRequest(
                        chunk.map { it.withIntCode() }.toListMessageRequest(),
                        chunk.map { it.eventId },
                        autoDataRepository.getSourceName()
                    )
                    // Chunk requests can finish in parallel on the dispatcher, so the shared lists
                    // are changed under one lock.
                    synchronized(results) {
                        results += response.sent
                        oversizeFlags += response.isOversize
                        // A response that is neither sent nor rejected leaves its chunk in neither
                        // list, which makes it lost below.
                        when {
                            response.sent -> sentEvents += chunk
                            response.isRejected -> notSentEvents += chunk
                        }
                    }
                }
            }
        }

        var result = false
        try {
            jobs.joinAll()
            // True only when every chunk reported sent; one failed chunk makes the whole pack a
            // failure and schedules a retry.
            result = results.all { it }
        } catch (e: Throwable) {
            Logger.v(TAG, "Send events request error:${e}")
        } finally {
            // Passes true when no chunk reported isOversize as false; any chunk that was not
            // oversize resets the ladder to Normal.
            updateOversizeState(oversizeFlags.all { it })
            commonEventsRepo.deleteEvents(sentEvents)
            // Rejected events are deleted like sent ones and are never retried.
            commonEventsRepo.deleteEvents(notSentEvents)
            if (sentEvents.find { it.eventId == sessionEventId } != null) {
                sessionRepository.markSent(sendFlags)
            }
            // Events that were neither sent nor rejected go back to the storage
            val lostEvents = selectedEvents.filter { event ->
                event.eventId !in notSentEvents.map { it.eventId }.toSet() &&
                    event.eventId !in sentEvents.map { it.eventId }.toSet()
            }.map { it.copy(isSending = false, attemptNumber = it.attemptNumber + 1) }
            commonEventsRepo.insertEvents(lostEvents)
            Logger.v(TAG, "Send events sent/not/lost/total:${sentEvents.size}/${notSentEvents.size}/${lostEvents.size}/${selectedEvents.size}")
            Logger.d(TAG, "Send events complete with res:${result}")
            // Runs in finally, so every pack that got past the empty check ends with Awaiting or a
            // scheduled retry.
            updateCommonState(result)
        }
    }

    /**
     * Sends stored error events
     */
    private suspend fun sendErrors(): Job {
        Logger.d(TAG, "Send errors start")

        val eventsLeftCached = errorEventsRepo.countErrors()
        Logger.v(TAG, "Errors left:${eventsLeftCached}")
        val chunks = errorEventsRepo.getErrorEvents().chunked(configRepository.config.errorBatchSize.count)

        return getScope().launch {
            var isSuccess = true
            chunks.forEach { chunk ->
                val sent = networkRepository.sendRequest(
                    chunk.map { it.withIntCode() }.toListMessageRequest(),
                    chunk.map { it.eventId },
                    autoDataRepository.getSourceName()
                ).sent
                // Sent errors leave the table; the others go back to it for the next try.
                if (sent) errorEventsRepo.deleteEvents(chunk) else errorEventsRepo.saveEvents(chunk)
                if (!sent) {
                    isSuccess = false
                }
            }
            updateErrorState(isSuccess)
        }
    }

    /**
     * Internal so the helper actions that receive this emitter can move the state; with one replay
     * slot and SUSPEND, emit can wait for a slow subscriber.
     */
    internal suspend fun emitCommonState(state: EmitterState) {
        commonStateFlow.emit(state)
    }

    internal suspend fun emitErrorState(state: EmitterState) {
        errorStateFlow.emit(state)
    }

    /**
     * The fetch result is only logged; cancellation is swallowed, while other exceptions reach the
     * caller after the finally log.
     */
    override suspend fun loadConfig() {
        var result = false
        try {
            result = networkRepository.fetchData(autoDataRepository.getSourceName()).sent
        } catch (e: CancellationException) {
            // cancellation ends the matching quietly
        } finally {
            Logger.d(TAG, "Cookie matching complete with res:${result}")
        }
    }

    override fun updateCookies(cookies: HashMap<String, Any>) {
        cookiesFlow.tryEmit(cookies)
    }

    override suspend fun saveEvent(event: InternalEvent) {
        eventsFlow.emit(event)
    }

    private suspend fun updateCommonState(isSuccess: Boolean) {
        if (isSuccess) {
            commonRetryTime = null
            Logger.v(TAG, "Update common state:Awaiting")
            emitCommonState(EmitterState.Awaiting)
        } else {
            // Example: sendRetryTimeout 30 and sendRetryTimeoutMax 300 give a delay of 30000; a
            // timeout of 600 is capped at 300000.
            val retryDelta = configRepository.config.sendRetryTimeout * 1000
            val maxRetryDelta = configRepository.config.sendRetryTimeoutMax * 1000
            val time = timeSource.currentTimeMillis() + retryDelta.coerceAtMost(maxRetryDelta)
            // Read from a second clock call, so it can be a few milliseconds below the delay used
            // for time.
            val timeLeft = time - timeSource.currentTimeMillis()
            commonRetryTime = time
            Logger.v(TAG, "Update common state:Retrying, time:${timeLeft}")
            emitCommonState(EmitterState.Retrying(timeLeft))
            sendJob = launchDelayedSend(time)
        }
    }

    private suspend fun updateErrorState(isSuccess: Boolean) {
        if (isSuccess) {
            errorRetryTime = null
            Logger.v(TAG, "Update error state:Awaiting")
            emitErrorState(EmitterState.Awaiting)
        } else {
            val retryDelta = configRepository.config.sendRetryTimeout * 1000
            val maxRetryDelta = configRepository.config.sendRetryTimeoutMax * 1000
            // Stores the absolute retry time, which collectErrorState compares with now.
            val time = timeSource.currentTimeMillis() + retryDelta.coerceAtMost(maxRetryDelta)
            val timeLeft = time - timeSource.currentTimeMillis()
            errorRetryTime = time
            Logger.v(TAG, "Update error state:Retrying, time:${timeLeft}")
            emitErrorState(EmitterState.Retrying(timeLeft))
            errorJob = launchDelayedRetry(time)
        }
    }

    /**
     * Moves Normal to Medium to High on each all-oversize send and resets to Normal on any other
     * send.
     */
    private fun updateOversizeState(hasError: Boolean) {
        val state = oversizeState.value
        // High is the last step, so a further oversize result leaves it unchanged.
        if (hasError && state is EventsOversizeState.High) return
        when {
            hasError && state is EventsOversizeState.Medium -> {
                oversizeState.value = EventsOversizeState.High
            }
            hasError && state is EventsOversizeState.Normal -> {
                oversizeState.value = EventsOversizeState.Medium
            }
            !hasError -> {
                oversizeState.value = EventsOversizeState.Normal
            }
        }
    }
}
