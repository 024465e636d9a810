/*
 * Writes a file for each uncaught exception, stamped with the current session id and device
 * session count, then passes the exception on to whichever default handler was installed before.
 * flush installs this handler and saves the previous one, and clearSessions puts the saved one
 * back, so flush must run first. saveSession and removeRequest update the session and config that
 * dumpCrash reads at crash time. onCrashDumped lets a caller react once a dump file has been
 * written.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

internal class CrashHandler(
    private val context: Context,
    private val timeSource: Clock
) : SessionRepository {

    private companion object {
        const val TAG = "CRASHES"
    }

    private var config: Configuration = Configuration()
    private val configLock = Any()
    private val mutex = Mutex()
    private var session: SessionInfo? = null
    val lock = Any()
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    var onCrashDumped: (() -> Unit)? = null

    // Installs a handler that dumps the crash and then passes it to the previous handler
    override fun flush() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, err ->
            handleUncaughtException(t, err)
        }
    }

    override fun clearSessions() {
        // If flush never ran, defaultHandler is still null, so this call clears the process-wide
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        defaultHandler = null
    }

    override suspend fun saveSession(session: SessionEntity?) {
        mutex.withLock {
            Logger.v(TAG, "On new session id:${session?.sessionId}")
            this.session = SessionInfo(session?.sessionId, session?.sessionCountForDevice?.toString())
        }
    }

    override fun removeRequest(config: Configuration) {
        synchronized(configLock) {
            this.config = config
        }
    }

    private fun handleUncaughtException(t: Thread, e: Throwable) {
        dumpCrash(t, e)
        // This runs after the dump so the previous handler still receives the crash. If no handler
        // was saved, nothing else handles it.
        defaultHandler?.uncaughtException(t, e)
    }

    fun dumpCrash(t: Thread, e: Throwable) {
        val crashDump = FileUtils.createFile(
            context,
            t.id.toString(),
            timeSource.currentTimeMillis()
        )
        Logger.v(TAG, "Dump crash to file:${crashDump?.name} begin")
        // If the file cannot be created, nothing is written and onCrashDumped is not called.
        if (crashDump == null) return
        val sessionId: String = session?.sessionId ?: ""
        // With no saved session, the count falls back to 0 in the ma_cr_dev_sc field.
        val deviceSessionNumber: Any = session?.sessionCount ?: 0
        val extMessage = "@ma_cr_ts=${timeSource.currentTimeMillis()};ma_cr_sid=" +
            "$sessionId;ma_cr_dev_sc=$deviceSessionNumber#"

        // stacktraceLength comes from the last config passed to removeRequest, or from the default
        // Configuration if none was passed.
        FileUtils.writeToFile(crashDump, ThrowableUtils.buildMessage(extMessage, e), config.stacktraceLength)
        onCrashDumped?.invoke()
        Logger.v(TAG, "Dump crash to file complete")
    }
}
