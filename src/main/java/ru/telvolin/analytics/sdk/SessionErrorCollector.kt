/*
 * Streams the active session from the session DAO into the uncaught-exceptions source, saving each
 * emitted session. An error in the flow is logged and ends collection without being rethrown.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.catch
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionErrorCollector(private val manager: CrashSessionController) {
    suspend fun run() {
        manager.sessionDao
            .observeActiveSession()
            .catch { Logger.v("CRASHES", "Crashes get session error", it) }
            .collect(manager.uncaughtExceptionsSource::saveSession)
    }
}
