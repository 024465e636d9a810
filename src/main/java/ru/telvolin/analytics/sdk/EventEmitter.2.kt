/*
 * Drives the analytics send cycle. emitEvents sets the app state to Sending and fetches
 * prioritized events, then either returns to WaitEvent or hands the events to sendEvents.
 * sendEvents tags each event, splits the list into chunks, sends each chunk in its own coroutine,
 * then deletes the sent events and stores the failed ones again with a raised attempt counter. A
 * config state stored through setCookies is attached to the first event of the next send and then
 * cleared. Error events take a separate path: pushErrorEvents stores them and advances a small
 * error sending state machine, whose transitions are serialized by a mutex.
 */
package ru.telvolin.analytics.sdk

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.ErrorSendingState.Disabled
import ru.telvolin.analytics.sdk.ErrorSendingState.FailSend
import ru.telvolin.analytics.sdk.ErrorSendingState.Idle
import ru.telvolin.analytics.sdk.ErrorSendingState.Sending
import ru.telvolin.analytics.sdk.ErrorSendingState.SuccessSend
import ru.telvolin.analytics.sdk.logger.Logger

internal class EventEmitter(
    private val repository: EventsRepository,
    private val autoDataRepository: AutoDataRepository,
    private val eventsPriorityProcessor: EventsPriorityProcessor,
    private val networkRepository: NetworkRepository,
    private val commonEventsRepository: CommonEventsRepository,
    private val errorEventsRepository: ErrorEventsRepository,
    private val appStateController: AppStateController,
    private val configProvider: ConfigProvider,
    private val dispatchers: AppDispatchers,
    private val buildConfig: BuildConfig,
) {
    /**
     * Pending config state. It is held until the next sendEvents run attaches it to its first
     * event, then reset to null so that it goes out with only that run.
     */
    private var cookies: ConfigState? = null

    /**
     * Sorts events by priority and after sends to the backend.
     */
    internal suspend fun emitEvents(removedSessions: List<SessionWithRemovedEvent>) {
        // Sending is set before the lookup, so the state reads Sending even when nothing is found.
        // Both the null branch and the empty branch then move it back to WaitEvent.
        appStateController.next(AppState.Sending)
        val prioritizedEvents = eventsPriorityProcessor.getPrioritizedEvents(
            configProvider,
            commonEventsRepository
        )
        Logger.d(
            tag = EMITTER,
            message = "Prioritized events $prioritizedEvents"
        )

        // A null list and an empty list end the same way, at WaitEvent with no network call. Only
        // a non-empty list reaches sendEvents.
        prioritizedEvents?.let { events ->
            if (events.isEmpty()) {
                Logger.d(
                    EMITTER,
                    "To send " + events.size + " events"
                )
                appStateController.next(AppState.WaitEvent)
            } else {
                Logger.d(
                    EMITTER,
                    "Try to send " + events.size + " events"
                )
                sendEvents(events, removedSessions)
            }
        } ?: run {
            Logger.d(EMITTER, "Error events is empty")
            appStateController.next(AppState.WaitEvent)
        }
    }

    /**
     * Set state of sending emitter thread.
     * @param activity will be next state of emitter (Pause, Waiting or Sending)
     */
    internal fun setActivity(activity: AppState) {
        appStateController.next(activity)
    }

    internal fun setCookies(state: ConfigState) {
        this.cookies = state
    }

    /**
     * Preparing the sending
     * @param removedSessions removedSessions info about events deleted with session.
     * @param events all events that need to send
     */
    private suspend fun sendEvents(
        events: List<EmitterEvent>,
        removedSessions: List<SessionWithRemovedEvent>,
    ) {
        //chunk size
        val delta = configProvider.getConfig().getSendMaxCount()
        // The retry count does not limit any attempts in this method; it is only written into each
        // event's info as maxChunk.
        val maxChunk = configProvider.getConfig().getEventRetryCount()

        var deletedEventsId: Long? = null
        val sendJobs = mutableListOf<Deferred<Boolean>>()
        val tooLargeList = mutableListOf<Boolean>()
        val sentList = mutableListOf<Boolean>()
        val sentEvents = mutableListOf<EmitterEvent>()
        val failedEvents = mutableListOf<EmitterEvent>()

        // coroutineScope returns only after every async child has finished, so the result lists
        // are complete once it exits. If any chunk's send throws, the scope cancels the other
        // chunks and rethrows, which skips the delete and reinsert steps below.
        coroutineScope {
            val preparedEvents = events.mapIndexed { index, event ->
                val eventWithCode = event.withIntCode()
                eventWithCode.data.info.maxChunk = maxChunk
                eventWithCode.data.info.chunkCacheLimit =
                    configProvider.getConfig().eventStorageLimit

                // The client package value comes from the first build flag that matches, checked
                // in the order Google, Huawei, all services, no services.
                eventWithCode.withParam(
                    "ma_client_package_name",
                    when {
                        buildConfig.hasGoogleServicesFlag() -> "GOOGLE"
                        buildConfig.hasHuaweiServicesFlag() -> "HUAWEI"
                        buildConfig.hasAllServices() -> "ALLSERV"
                        buildConfig.hasNoServicesFlag() -> "NOSERV"
                        else -> ""
                    }
                )

                //The first event will also contain the number of events
                // deleted per session during session creation
                if (index == 0 && removedSessions.isNotEmpty()) {
                    // Maps each session id to its removed count. For example, session A with 3
                    // removed events and session B with 5 become {A=3, B=5}. If a session id
                    // appears twice, associate keeps the last entry.
                    event.withParam(
                        "ma_deleted_events",
                        removedSessions.associate { it.sessionId to it.countRemoved })
                    deletedEventsId = event.eventId
                }

                //The first element will also contain data about the emitter settings
                if (index == 0) {
                    // A mutable property cannot be smart-cast, so it is copied into a local before
                    // the null check. The field is cleared right after use so that a later run
                    // does not attach it again.
                    val state = cookies
                    if (state != null) {
                        event.withParam("ma_config_state", state)
                        cookies = null
                    }
                }
                event
            }

            //send every chunk of events in its own job
            preparedEvents.chunked(delta).forEach { chunkEvents ->
                sendJobs.add(async {
                    // Each chunk becomes one request. For example, 25 events with a send max count
                    // of 10 give chunks of 10, 10 and 5, which is three requests. chunked throws
                    // if the configured size is not positive.
                    val listMessage = chunkEvents.toListMessageRequest()
                    val eventIdList = chunkEvents.map { it.eventId }

                    // Auto data is fetched separately for each chunk, so every request carries the
                    // values read at the time it is sent.
                    val autoData = autoDataRepository.getAutoData()

                    val statusCode = networkRepository.sendRequest(
                        listMessage = listMessage,
                        eventIdList = eventIdList,
                        autoData = autoData
                    )
                    //413: the request was too large
                    tooLargeList.add(statusCode.code == 413)
                    sentList.add(statusCode.sent)

                    // A chunk succeeds or fails as a whole, based on the sent flag of its single
                    // response.
                    if (statusCode.sent) {
                        sentEvents.addAll(chunkEvents)
                    } else {
                        //failed events get their attempt counter incremented
                        failedEvents.addAll(
                            chunkEvents.map {
                                // copy leaves the original event untouched. The copy is marked as
                                // not sending and its attempt number grows by one, for example
                                // from 2 to 3.
                                it.copy(
                                    sending = false,
                                    attemptNumber = it.attemptNumber.plus(1)
                                )
                            }
                        )
                    }
                })
            }
        }
        // coroutineScope has already waited for every job, so this join returns at once.
        sendJobs.joinAll()
        // The counts in this log are chunks, not events.
        Logger.d(
            EMITTER,
            "Successfully sent " +
                    "${sentList.filter { it }.size} chunks " +
                    "and failed sent ${sentList.filter { !it }.size}"
        )
        // Sent events are removed by id. Failed copies are inserted again with the flag true, the
        // same flag pushErrorEvents uses.
        repository.delete(sentEvents.map { it.eventId })
        if (failedEvents.isNotEmpty()) {
            commonEventsRepository.insertEvents(failedEvents, true)
        }
        // The controller moves back to waiting whether the chunks were sent or failed.
        appStateController.nextWaitEvent()
    }

    /**
     * Stores the error events, then advances the error state with newState true. From Idle or
     * Sending this gives SuccessSend, FailSend re-checks the config, and SuccessSend and Disabled
     * stay as they are.
     */
    internal suspend fun pushErrorEvents(eventCodes: List<EmitterEvent>) {
        Logger.d(EMITTER, "Save or replace error events in DB ${eventCodes.size}")
        commonEventsRepository.insertEvents(eventCodes, true)
        updateErrorState(true)
    }

    /**
     * Push event to the events database
     * @param event On event that need to write in database
     */
    internal suspend fun pushEvent(event: EmitterEvent) {
        Logger.d("DB", "Save event to db")
        commonEventsRepository.insertEvents(listOf(event))
        // Passes the controller's own current state back to it with the second argument true, so
        // the state value itself is not changed here.
        appStateController.next(objectState = appStateController.state, true)
    }

    /**
     * Held for the whole of updateErrorState, so two concurrent updates cannot interleave their
     * reads and writes of errorState.
     */
    private val jobMutex: Mutex = Mutex()
    private val status = AtomicBoolean(true)

    /**
     * Update error events state.
     * @param newState true if all events was send, else false.
     */
    private suspend fun updateErrorState(newState: Boolean) {
        jobMutex.withLock {
            // The new scope takes the caller's context, including its Job, so the async runs as a
            // child of the caller on the io dispatcher. await suspends the caller while the lock
            // is still held.
            CoroutineScope(
                coroutineContext + dispatchers.io + CoroutineName("Update error events")
            ).async {
                // newState only matters from Idle and Sending. FailSend re-reads the config on
                // every update, while SuccessSend and Disabled keep their value. For example, Idle
                // with newState false and SEND_ERROR turned off becomes Disabled, and every later
                // update keeps it Disabled.
                errorState = when (errorState) {
                    is ErrorSendingState.FailSend -> failSending()
                    is ErrorSendingState.SuccessSend -> successSending()
                    is ErrorSendingState.Idle -> {
                        if (newState) {
                            successSending()
                        } else {
                            failSending()
                        }
                    }
                    is ErrorSendingState.Sending -> sending(newState)
                    is ErrorSendingState.Disabled -> Disabled
                }
            }.await()
        }
    }

    private suspend fun sending(afterPauseState: Boolean): ErrorSendingState {
        return if (afterPauseState) {
            successSending()
        } else {
            failSending()
        }
    }

    private suspend fun failSending(): ErrorSendingState {
        // The result depends only on the SEND_ERROR config: FailSend when it is enabled, Disabled
        // when it is not.
        return if (configProvider.isEnabled(
                ConfigKeyString.SEND_ERROR
            )
        ) {
            status.set(true)
            FailSend
        } else {
            status.set(true)
            Disabled
        }
    }

    private fun successSending(): ErrorSendingState {
        status.set(true)
        return SuccessSend
    }

    /**
     * Sends error events in chunks and updates the error sending state with the result.
     * When the sending is cancelled the error events are deleted.
     */
    private suspend fun sendAllChunks(events: List<EmitterEvent>, delta: Int) = coroutineScope {
        // Collects one sent flag for each batch.
        val statusCodes = mutableListOf<Boolean>()
        var success = false
        try {
            // Every error event gets the send max count and the error storage limit as params,
            // then the list is split into batches by the error batch size count.
            val chunked = events.map { event ->
                event.withIntCode()
                    .withParam("ma_max_mc", delta)
                    .withParam(
                        "ma_mc_cache_limit",
                        configProvider.getConfig().getErrorsStorageLimit()
                    )
            }.chunked(configProvider.getConfig().getErrorBatchSize().getCount())

            // Each batch is sent on the io dispatcher. Sent batches are deleted from the error
            // store by id, and failed batches are updated with their attempt number raised by one.
            val deferred = chunked.map { chunk ->
                async(dispatchers.io) {
                    val arrayEmitter = chunk.toListMessageRequest()
                    val eventIdList = chunk.map { it.eventId }
                    val autoData = autoDataRepository.getAutoData()
                    val statusCode = networkRepository.sendRequest(
                        listMessage = arrayEmitter,
                        eventIdList = eventIdList,
                        autoData = autoData
                    )
                    if (statusCode.sent) {
                        errorEventsRepository.deleteEvents(chunk.map { it.eventId })
                    } else {
                        errorEventsRepository.updateEvents(
                            chunk.map {
                                it.copy(
                                    sending = false,
                                    attemptNumber = it.attemptNumber.plus(1)
                                )
                            }
                        )
                    }
                    statusCodes.add(statusCode.sent)
                }
            }
            deferred.joinAll()

            // all returns true on an empty list, so with no events there are no batches and the
            // run counts as a success. One failed batch out of three makes the result false.
            success = statusCodes.all { it }
        } catch (cancellationError: CancellationException) {
            errorEventsRepository.deleteEvents(events)
        } finally {
            Logger.d(
                tag = EMITTER,
                message = "Send errors complete with res:$success"
            )
            // Called in finally, so the state machine is advanced with the computed result on
            // every way out of the try block.
            updateErrorState(success)
        }
    }

    /**
     * Starts as Idle and is written only inside updateErrorState, under jobMutex.
     */
    private var errorState: ErrorSendingState = Idle

    companion object {
        /**
         * Log tag shared by the emitter's log messages.
         */
        private const val EMITTER = "EMITTER"
    }
}
