/*
 * Declares session-row access: clearing, reading the active, last or all active sessions,
 * inserting, updating and watching the active session.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Every method except observeActiveSession suspends.
 * observeActiveSession returns a Flow.
 */
interface EventDao {
  suspend fun deleteAllSessions()

  /**
   * The result is nullable, as there may be no active session.
   */
  suspend fun getActiveSession(): SessionEntity?

  suspend fun getLastSession(): SessionEntity?

  suspend fun getActiveSessions(): List<SessionEntity>

  suspend fun insertSession(sessionEntity: SessionEntity)

  fun observeActiveSession(): Flow<SessionEntity?>

  suspend fun updateSession(sessionEntity: SessionEntity)
}
