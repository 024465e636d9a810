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

internal class EventEmitter(
    private val commonEventsRepo: EventSender,
    private val errorEventsRepo: ErrorEventSender,
    private val configRepository: ConfigProvider,
    private val autoDataRepository: AutoDataRepository,
    private val networkRepository: LocationSource,
    private val sessionRepository: SessionRepositoryImpl,
    private val dispatchers: DispatcherProvider,
    private val elapsedTimeSource: ElapsedRealtimeClock,
    internal val timeSource: SystemClock2,
    private val buildConfig: BuildConfig,
) : ConfigStore {

    private var sendJob: Job? = null
    private var errorJob: Job? = null
    private var idleJob: Job? = null
    private var cookieJob: Job? = null
    private var commonRetryTime: Long? = null
    private var errorRetryTime: Long? = null
    private var cookies: Map<String, Any>? = null

    private val enabledState = MutableStateFlow(true)
    private val oversizeState = MutableStateFlow<EventsOversizeState>(EventsOversizeState.Normal)

    /**
     * One replayed value and no extra buffer: replayCache always holds the latest state, which the
     * state collectors read to decide whether to send. Both start Awaiting, so the trigger fires.
     */
    private val commonStateFlow = MutableSharedFlow<EmitterState>(1, 0, BufferOverflow.SUSPEND).apply { tryEmit(EmitterState.Awaiting) }
    private val commonState = commonStateFlow.asSharedFlow()

    private val errorStateFlow = MutableSharedFlow<EmitterState>(1, 0, BufferOverflow.SUSPEND).apply { tryEmit(EmitterState.Awaiting) }
    private val errorState = errorStateFlow.asSharedFlow()

    private val eventsFlow = MutableSharedFlow<InternalEvent>()

    /**
     * Emits true only while sending is enabled and the last state is not Retrying. Count, config
     * and network are combined so any change in them re-evaluates, though distinctUntilChanged
     * drops repeats of the same Boolean.
     */
    private val commonStateCombined = combine(
        listOf(
            commonEventsRepo.observeCount().distinctUntilChanged(),
            enabledState,
            commonState,
            configRepository.configFlow,
            networkRepository.networkState(),
        )
    ) { values ->
        val enabled = values[1] as Boolean
        val state = values[2] as EmitterState
        val sendEvents = when {
            !enabled -> false
            state is EmitterState.Retrying -> false
            else -> true
        }
        sendEvents
    }.distinctUntilChanged()

    /**
     * Same rule as the common flow, driven by the error store count and error state.
     */
    private val errorStateCombined = combine(
        listOf(
            errorEventsRepo.observeCount().distinctUntilChanged(),
            enabledState,
            errorState,
            configRepository.configFlow,
            networkRepository.networkState(),
        )
    ) { values ->
        val enabled = values[1] as Boolean
        val state = values[2] as EmitterState
        val sendEvents = when {
            !enabled -> false
            state is EmitterState.Retrying -> false
            else -> true
        }
        sendEvents
    }.distinctUntilChanged()

    /**
     * Collectors start in this order; the cookie collector runs first so the idle job can be
     * restarted before events arrive.
     */
    init {
        Logger.v(TAG, "Init")
        launchCookieCollector()
        launchErrorEventsCollector()
        launchCommonEventsCollector()
        launchErrorStateCollector()
        launchCommonStateCollector()
        Logger.v(TAG, "Init complete")
    }

    private fun getScope() = CoroutineScope(dispatchers.io())

    private fun launchCommonEventsCollector() {
        // SupervisorJob keeps a failure in this collector from cancelling sibling coroutines in
        // the same scope.
        val scope = CoroutineScope(SupervisorJob() + dispatchers.io())
        scope.launch { collectEvents() }
    }

    private fun launchErrorEventsCollector() {
        getScope().launch { collectErrors() }
    }

    private fun launchCookieCollector() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.io())
        scope.launch { collectCookie() }
    }

    private fun launchCommonStateCollector() {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.io())
        scope.launch { collectCommonState() }
    }

    private fun launchErrorStateCollector() {
        getScope().launch { collectErrorState() }
    }

    private fun launchDelayedSend(delay: Long) = getScope().launch {
        kotlinx.coroutines.delay(delay)
        Logger.v(TAG, "Awaiting time passed:${delay}ms")
    }

    private fun launchDelayedRetry(delay: Long) = getScope().launch {
        Logger.v(TAG, "Retry time passed:${delay}ms")
    }

    private suspend fun restartIdleJob() {
        Logger.v(TAG, "Restart idle job")
        // The previous idle job is cancelled and joined before the new one starts, so at most one
        // idle timer is live.
        idleJob?.cancelAndJoin()
        idleJob = getScope().launch { idleTimeoutAction() }.apply { start() }
    }

    private suspend fun collectCommonState() {
        commonStateCombined.collect { state ->
            if (state) {
                // Sends only when the last replayed state is Awaiting, so a true value after a
                // success triggers the next batch while a pending Retrying waits for its time.
                if (commonState.replayCache.lastOrNull() == EmitterState.Awaiting) {
                    sendEvents()
                }
            } else {
                // While the combined flow reports false, a send still runs once the stored retry
                // time has passed or none is set; a first failure sets one.
                if (commonRetryTime == null || timeSource.now() >= commonRetryTime!!) {
                    sendEvents()
                }
            }
        }
    }

    private suspend fun collectErrorState() {
        errorStateCombined.collect { state ->
            if (state) {
                if (errorState.replayCache.lastOrNull() == EmitterState.Awaiting) {
                    sendErrors()
                }
            } else {
                if (errorRetryTime == null || timeSource.now() >= errorRetryTime!!) {
                    sendErrors()
                }
            }
        }
    }

    private suspend fun collectEvents() {
        eventsFlow.collect { event ->
            Logger.v(TAG, "Collect event:${event}, call commonEventsRepository.save...")
            val count = commonEventsRepo.save(event)
            Logger.v(TAG, "commonEventsRepository.save call complete, flow notified, eventsCount:${count}")

            // A full batch is stored: wake up the events counter flow
            if (count == configRepository.config.highLoadBatchSize.count) {
                commonEventsRepo.notifyChanged()
            }
        }
    }

    private suspend fun collectErrors() {
        errorEventsRepo.observeEvents().collect { event ->
            Logger.v(TAG, "Collect @TrackError:${event}, call errorEventsRepository.save")
            errorEventsRepo.save(event)
            Logger.v(TAG, "errorEventsRepository.save complete")
        }
    }

    private suspend fun collectCookie() {
        autoDataRepository.observeAttributes().collect { cookies ->
            val prevCookies = this.cookies
            Logger.v(TAG, "New cookie received:${cookies}")
            // Cookies are stored before comparing, so the next emission is compared with this one.
            storeRomNames(cookies)
            // True when there were no earlier cookies or any key is new or has a different value;
            // removed keys alone do not count as a change.
            val matchRes = cookies.any { prevCookies == null || it.key !in prevCookies || it.value != prevCookies[it.key] }
            if (matchRes) {
                Logger.w(TAG, "ResetAllSpaState + Idle timeout set")
                restartIdleJob()
            } else {
                Logger.v(TAG, "No auto attrs changed, skip events")
            }
        }
    }

    private suspend fun sendEvents() {
        Logger.v(TAG, "[${Process.myPid()}] Send events start")
        val eventsLeftCached = commonEventsRepo.count()
        val config = configRepository.config

        // Oversize state narrows the batch: High sends one event per request and Medium a basic
        // batch. Normal switches to the high-load batch only above the threshold.
        val sendLimit = when (oversizeState.value) {
            is EventsOversizeState.High -> {
                BatchSize.SINGLE.count
            }

            is EventsOversizeState.Medium -> {
                BatchSize.BASIC.count
            }

            is EventsOversizeState.Normal -> {
                if (eventsLeftCached > config.highLoadThreshold) {
                    config.highLoadBatchSize.count
                } else {
                    config.defaultBatchSize.count
                }
            }
        }
        // Total selected is one batch times batches per send, for example 50 × 4 = 200 events
        // split into 4 requests.
        val packLimit: Int = sendLimit * configRepository.config.batchesPerSend()
        Logger.v(TAG, "Events left:${eventsLeftCached}, selected:${packLimit}, oversizeState:${oversizeState.value::class.java.simpleName}")
        val selectedEvents = commonEventsRepo.select(packLimit)

        if (selectedEvents.isEmpty()) {
            Logger.d(TAG, "Send events is empty")
            return
        }

        // Id of the event the pending sessions were sent with
        var sessionEventId: Long? = null
        val sendFlags = sessionRepository.pendingSessions()
        val jobs = ArrayList<Job>()
        val sentEvents = ArrayList<EmitterEvent>()
        val notSentEvents = ArrayList<EmitterEvent>()
        val oversizeFlags = ArrayList<Boolean>()
        val results = ArrayList<Boolean>()

        withContext(dispatchers.io()) {
            selectedEvents.chunked(sendLimit).forEachIndexed { index, chunk ->
                val sessions = if (index == 0) sendFlags else emptyList()
                if (index == 0) {
                    sessionEventId = chunk.first().id
                }
                jobs += getScope().launch {
                    val response = networkRepository.sendEvents(chunk, sessions)
                    // Requests run concurrently, so the shared result lists are updated under one
                    // lock.
                    synchronized(results) {
                        results += response.isSuccess
                        oversizeFlags += response.isOversize
                        when {
                            response.isSuccess -> sentEvents += chunk
                            response.isRejected -> notSentEvents += chunk
                        }
                    }
                }
            }
        }

        var result = false
        try {
            jobs.joinAll()
            // The send counts as successful only if every chunk succeeded; an empty result list
            // also gives true.
            result = results.all { it }
        } catch (e: Throwable) {
            Logger.v(TAG, "Send events request error:${e}")
        } finally {
            // Every response must be oversize to raise the level; any non-oversize response resets
            // it to Normal.
            updateOversizeState(oversizeFlags.all { it })
            commonEventsRepo.remove(sentEvents.map { it.id })
            // Rejected events are dropped as well as sent ones, so they are never retried.
            commonEventsRepo.remove(notSentEvents)
            if (sentEvents.find { it.id == sessionEventId } != null) {
                sessionRepository.markSent(sendFlags)
            }
            // Events that were neither sent nor rejected go back to the storage
            val lostEvents = selectedEvents.filter { event ->
                event.id !in notSentEvents.map { it.id }.toSet() &&
                    event.id !in sentEvents.map { it.id }.toSet()
            }.map { it.copy() }
            processEach(lostEvents) { commonEventsRepo.update(it) }
            Logger.v(TAG, "Send events sent/not/lost/total:${sentEvents.size}/${notSentEvents.size}/${lostEvents.size}/${selectedEvents.size}")
            Logger.d(TAG, "Send events complete with res:${result}")
            updateCommonState(result)
        }
    }

    /**
     * Sends stored error events
     */
    private suspend fun sendErrors(): Job {
        Logger.d(TAG, "Send errors start")

        val eventsLeftCached = errorEventsRepo.count()
        Logger.v(TAG, "Errors left:${eventsLeftCached}")
        val chunks = errorEventsRepo.selectBatches()

        // Returns at once; the error state is updated only after every chunk has been tried, and
        // any failed chunk gives a Retrying state.
        return getScope().launch {
            var isSuccess = true
            chunks.forEach { chunk ->
                if (!networkRepository.sendErrors(chunk).isSuccess) {
                    isSuccess = false
                }
            }
            updateErrorState(isSuccess)
        }
    }

    internal suspend fun emitCommonState(state: EmitterState) {
        commonStateFlow.emit(state)
    }

    internal suspend fun emitErrorState(state: EmitterState) {
        errorStateFlow.emit(state)
    }

    override suspend fun loadConfig() {
        var result = false
        try {
            result = networkRepository.matchCookie(autoDataRepository.getCookie()).isSuccess
        } catch (e: CancellationException) {
            // cancellation ends the matching quietly
        } finally {
            Logger.d(TAG, "Cookie matching complete with res:${result}")
        }
    }

    override fun storeRomNames(cookies: HashMap<String, Any>) {
        this.cookies = cookies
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
            val retryDelta = configRepository.config.retryStep()
            val maxRetryDelta = configRepository.config.maxRetryDelay()
            // Extends the previous retry time by one step, capped by the max delay, so failed
            // sends back off further.
            val time = commonRetryTime.addMs(retryDelta, maxRetryDelta)
            val timeLeft = time.calcTimeLeft(timeSource.now())
            commonRetryTime = time
            Logger.v(TAG, "Update common state:Retrying, time:${timeLeft}")
            emitCommonState(EmitterState.Retrying(timeLeft))
        }
    }

    private suspend fun updateErrorState(isSuccess: Boolean) {
        if (isSuccess) {
            errorRetryTime = null
            Logger.v(TAG, "Update error state:Awaiting")
            emitErrorState(EmitterState.Awaiting)
        } else {
            val retryDelta = configRepository.config.retryStep()
            val maxRetryDelta = configRepository.config.maxRetryDelay()
            // Stores the absolute retry time, which collectErrorState compares with now.
            val time = errorRetryTime.addMs(retryDelta, maxRetryDelta)
            val timeLeft = time.calcTimeLeft(timeSource.now())
            errorRetryTime = time
            Logger.v(TAG, "Update error state:Retrying, time:${timeLeft}")
            emitErrorState(EmitterState.Retrying(timeLeft))
        }
    }

    /**
     * Oversize errors step the level Normal to Medium to High and stay at High; a send without the
     * error returns to Normal at once.
     */
    private fun updateOversizeState(hasError: Boolean) {
        val state = oversizeState.value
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

    private suspend fun idleTimeoutAction() {
        try {
            // After idle time with no changed cookies the send and error jobs are cancelled.
            val idleTime = configRepository.config.idleTime
            Logger.v(TAG, "Enter idle, timeout set to:${idleTime}ms")
            delay(idleTime)
            Logger.w(TAG, "Idle timeout reached, reset all fsm")
            errorJob?.cancel()
            sendJob?.cancel()
        } catch (ignored: CancellationException) {
            // replaced by a newer idle job
        }
    }
}
