/*
 * Drives crash collection from the configuration flow. Each config update is passed to the crash
 * handler. Enabled crash reporting starts mirroring the active session ID into the handler, and
 * disabled reporting cancels that and clears stored sessions. Observation starts in init on a
 * scope that is never cancelled, and process separately returns cached crash reports for a
 * configuration.
 */
package ru.telvolin.analytics.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger

internal class CrashSessionController(
    private val dispatchers: DispatcherProvider,
    internal val sessionDao: EventDao,
    private val cachedCrashesDataSource: EventStore2,
    internal val uncaughtExceptionsSource: CrashHandler,
    private val configRepository: ConfigRepository
) : SuspendRequestHandler {

    /**
     * True while the session job runs; compareAndSet makes repeated enabled or disabled configs
     * no-ops, so start and stop happen once per transition.
     */
    private val collecting = AtomicBoolean(false)

    init {
        observeConfig()
    }

    override suspend fun process(configuration: Configuration): List<CrashReport>? {
        // The cast is unchecked, so elements of another type fail only when read, not here.
        @Suppress("UNCHECKED_CAST")
        val source = cachedCrashesDataSource.getEventsByQuery(configuration) as List<CrashReport>?
        return source
    }

    /**
     * Assigned only when collecting flips to true, and read in the stop branch only after that
     * flip, so it is set by then.
     */
    private lateinit var sessionIdJob: Job

    private fun observeConfig() {
        val scope = CoroutineScope(dispatchers.getDispatcher())
        scope.launch {
            configRepository.configFlow.collect { config ->
                Logger.v("CRASHES", "Config update")
                uncaughtExceptionsSource.removeRequest(config)
                if (config.crashReportingEnabled) {
                    Logger.d("CRASHES", "startCollect")
                    val shouldStartCollecting = collecting.compareAndSet(false, true)
                    if (shouldStartCollecting) {
                        uncaughtExceptionsSource.flush()
                        Logger.d("CRASHES", "Start active session flow")
                        // A separate scope with SupervisorJob, so this collector lives until it is
                        // cancelled in the stop branch.
                        sessionIdJob = CoroutineScope(SupervisorJob() + dispatchers.getDispatcher()).launch {
                            sessionDao.observeActiveSession().collect { sessionId ->
                                uncaughtExceptionsSource.saveSession(sessionId)
                            }
                        }
                    }
                } else {
                    Logger.d("CRASHES", "stopCollect")
                    val shouldStopCollecting = collecting.compareAndSet(true, false)
                    if (shouldStopCollecting) {
                        // Cancels the session job, then clears stored sessions.
                        sessionIdJob.cancel()
                        uncaughtExceptionsSource.clearSessions()
                    }
                }
            }
        }
    }


}
