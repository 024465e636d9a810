/*
 * Tracks the current analytics session: it reuses the stored session until one of its timeouts
 * runs out, then saves a closed copy and builds a new one, publishing each new id on sessionFlow.
 * Foreground changes from the lifecycle flow are collected from construction on and stamp
 * background start and counters on the valid session. Web callers publish their URL on eventFlow
 * and get the session id back, blocking or suspending, through setSessionActive.
 * getOrCreateSession runs under getOrCreateMutex both from setSessionActive and from the lazy
 * monitor job that refreshSession starts.
 */
package ru.telvolin.analytics.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionManagerImpl constructor(
    private val dispatchers: DispatcherProvider,
    elapsedTimeSource: ElapsedRealtimeClock,
    systemCurrentTimeSource: SystemClock2,
    sessionRepository: SessionRepositoryImpl,
    private val lifecycle: FlowProvider,
    internal val configRepository: ConfigRepository,
) : WebSessionProvider {

    internal val elapsedClock = elapsedTimeSource
    internal val systemClock = systemCurrentTimeSource
    internal val sessionRepository = sessionRepository

    /**
     * Serializes getOrCreateSession so the monitor job and setSessionActive cannot both find no
     * valid session and each build a new one; the lifecycle path and loadSession do not take it.
     */
    private val getOrCreateMutex = Mutex()

    /** Closes expired sessions once started
     */
    private val monitorJob = createSessionScope().launch(start = CoroutineStart.LAZY) {
        // Sweeps every session returned by countSessions and closes the expired ones, then makes
        // sure a current session exists; with default arguments an existing session is neither
        // re-saved nor has its counter bumped.
        sessionRepository.countSessions().forEach { session ->
            if (session.isExpired()) {
                closeSession(session)
            }
        }
        getOrCreateMutex.withLock { getOrCreateSession() }
    }

    internal val foregroundFlag = AtomicBoolean(false)
    private val foregroundMutex = Mutex()

    /**
     * Replay 1 keeps the latest session id for late subscribers, and because the overflow strategy
     * is not SUSPEND, emit never waits for slow collectors.
     */
    private val sessionIdEvents = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    private val sessionIdFlow = sessionIdEvents.asSharedFlow()

    /**
     * Same setup for the URLs passed to the web query methods.
     */
    private val webQueryEvents = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    private val webQueryFlow = webQueryEvents.asSharedFlow()

    override val sessionFlow: SharedFlow<String> get() = sessionIdFlow
    override val eventFlow: SharedFlow<String> get() = webQueryFlow

    init {
        Logger.v("SESSION", "Session init")
        // Collection starts at construction, so foreground changes are tracked even before
        // refreshSession is called.
        launchLifecycleCollector()
        Logger.v("SESSION", "Session init complete")
    }

    override fun refreshSession() {
        Logger.v("SESSION", "Session active monitor start")
        // Job.start does nothing once the job has started, so the sweep runs at most once however
        // often this is called.
        monitorJob.start()
    }

    override suspend fun loadSession() {
        // Closes every stored session, expired or not, by saving closed copies; no replacement
        // session is created here.
        sessionRepository.countSessions().forEach { session ->
            closeSession(session)
        }
    }

    /**
     * Each call builds a separate scope with its own Job, so a failure in one launched coroutine
     * does not cancel the others.
     */
    private fun createSessionScope() = CoroutineScope(dispatchers.dispatcher + Job())

    private fun launchLifecycleCollector() {
        createSessionScope().launch {
            lifecycle.flow
                .collect { foreground ->
                    Logger.v("SESSION", "Session lifecycle collect isForeground:$foreground")
                    // The flag is stored before the session update, so it holds the new state even
                    // when no valid session exists.
                    setForegroundLocked(foreground)
                    setForegroundState(foreground)
                }
        }
    }

    override fun getWebSessionQueryItemBlocking(url: String): String {
        Logger.d("SESSION", "Session web query item blocking url:$url")
        // The emit runs in its own coroutine and is not awaited, so it may happen after the id is
        // returned.
        createSessionScope().launch {
            webQueryEvents.emit(url)
        }
        // Blocks the calling thread until the id is ready; setSessionActive takes
        // getOrCreateMutex, so this also waits while the monitor job holds that lock.
        return runBlocking {
            withContext(dispatchers.dispatcher) {
                setSessionActive(forWeb = true).sessionId
            }
        }
    }

    override suspend fun getWebSessionQueryItemAsync(url: String): String {
        Logger.d("SESSION", "Session web query item async url:$url")
        // Here the URL is emitted in the caller's context before the id lookup starts.
        webQueryEvents.emit(url)
        return withContext(dispatchers.dispatcher) {
            setSessionActive(forWeb = true).sessionId
        }
    }

    /**
     * Web calls skip the counter bump but still restart elapsedStart; pausedAt is cleared on the
     * returned object after getOrCreateSession has already handed it to the repository.
     */
    override suspend fun setSessionActive(forWeb: Boolean): Session = getOrCreateMutex.withLock {
        getOrCreateSession(forEvent = true, forWeb = forWeb).apply {
            if (forWeb) {
                pausedAt = 0L
            }
        }
    }

    /**
     * Stores foreground state under lock
     */
    private suspend fun setForegroundLocked(foreground: Boolean) {
        foregroundMutex.withLock { foregroundFlag.set(foreground) }
    }

    /**
     * Update foreground for resolved session or ignore if session invalid
     */
    private suspend fun setForegroundState(foreground: Boolean) {
        Logger.v("SESSION", "Session set foreground:$foreground")
        getValidSession()?.run {
            // Example: going to background with counter 3 and backgroundCounter 1 stores counter
            // 4, backgroundCounter 2 and backgroundStart set to the elapsed clock; returning to
            // foreground resets backgroundStart to 0, so the background timeout stops applying.
            val updatedSession = when (foreground) {
                true -> copy(
                    backgroundStart = 0L,
                    isForeground = true
                )
                else -> copy(
                    backgroundStart = elapsedClock.currentTimeMillis(),
                    counter = counter + 1L,
                    isForeground = false,
                    backgroundCounter = backgroundCounter + 1L
                )
            }
            sessionRepository.addSession(updatedSession)
        }
    }

    /**
     * Filter invalid session
     */
    private suspend fun getValidSession(): Session? {
        Logger.v("SESSION", "Session filter valid")
        // An expired session is saved as closed and reported as absent, which makes callers of
        // getOrCreateSession build a new one.
        return sessionRepository.getSessions()?.let {
            if (it.isExpired().also { expired -> if (expired) Logger.d("SESSION", "Session close invalid")}) {
                closeSession(it)
                null
            } else {
                it
            }
        }
    }

    /**
     * Retrieves current session.
     * If current session doesn't active or doesn't exist, creates new session.
     */
    internal suspend fun getOrCreateSession(forEvent: Boolean = false, forWeb: Boolean = false): Session {
        Logger.v("SESSION", "[${android.os.Process.myPid()}] Session get or create, forEvent:$forEvent")
        var needToUpdate = false
        // needToUpdate marks the fresh-session path; the created session gets a wall-clock
        // startTime and an elapsed-clock elapsedStart.
        val session = getValidSession() ?: run {
            needToUpdate = true
            coroutineScope {
                SessionCreateAction(this@SessionManagerImpl)(this).copy(
                    startTime = systemClock.currentTimeMillis(),
                    elapsedStart = elapsedClock.currentTimeMillis()
                )
            }
        }
        // counter and elapsedStart are changed in place; for example, a non-web event on a session
        // with counter 5 sets it to 6 and restarts the active timeout from now.
        if (forEvent) {
            if (!forWeb) {
                session.counter = session.counter + 1L
            }
            session.elapsedStart = elapsedClock.currentTimeMillis()
        }
        // An existing session is saved only for events; a new one instead goes through
        // removeSession, after which the repository's current session is read to publish its id.
        return when (needToUpdate) {
            false -> session.apply {
                if (forEvent) {
                    sessionRepository.addSession(this)
                }
            }
            else -> {
                sessionRepository.removeSession(session)
                session.apply {
                    sessionRepository.getSessions()
                        ?.run {
                            // Index and id are taken from the repository copy; the counter stays
                            // the locally built Session's.
                            sessionIdEvents.emit(sessionId)
                            Logger.v("SESSION", "Session started new, index:${this.index}, id:${this.sessionId}")
                        }
                        ?: Logger.e("SESSION", "Session fail to save new session id:${session.sessionId}")
                }
            }
        }
    }

    internal suspend fun closeSession(session: Session) {
        // Only the copy is marked closed; the passed object keeps its isClosed value.
        val localSession = session.copy(isClosed = true)
        Logger.v("SESSION", "Session close index:${localSession.index}, id:${localSession.sessionId} start")
        sessionRepository.addSession(localSession)
        Logger.v("SESSION", "Session closed:$localSession")
    }

    internal fun Session.isExpired(): Boolean {
        val elapsed = elapsedClock.currentTimeMillis()
        return when {
            // Each check only applies when its start time is non-zero; zero means the phase is not
            // running. Timeouts are in seconds, so with activeTimeoutSec = 1800 and elapsedStart =
            // 10_000 the session expires once elapsed passes 1_810_000.
            elapsedStart > 0 && elapsedStart + activeTimeoutSec * 1000 < elapsed
            -> true

            // A running background phase expires after backgroundTimeoutSec; the foreground branch
            // sets backgroundStart to 0 to stop this check.
            backgroundStart > 0 && backgroundStart + backgroundTimeoutSec * 1000 < elapsed
            -> true

            // A start time more than one timeout ahead of the clock also counts as expired, e.g.
            // backgroundStart 900_000 with elapsed 100_000 and a 600 s timeout: 900_000 > 700_000.
            backgroundStart > (elapsed + backgroundTimeoutSec * 1000)
            -> true

            // The idle phase follows the same two rules using idleTimeoutSec.
            idleStart > 0 && idleStart + idleTimeoutSec * 1000 < elapsed
            -> true

            idleStart > (elapsed + idleTimeoutSec * 1000)
            -> true

            else -> false
        }
    }
}
