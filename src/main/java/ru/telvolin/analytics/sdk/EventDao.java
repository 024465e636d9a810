package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method except getSessionRecordsFlow takes a continuation of its own type.
 * getSessionRecordsFlow returns a Flow.
 */
public interface EventDao {
  Object deleteSession(DeleteSessionContinuation paramDeleteSessionContinuation);
  
  Object findActiveSession(FindActiveSessionContinuation paramFindActiveSessionContinuation);
  
  Object findSession(FindSessionContinuation paramFindSessionContinuation);
  
  Object findSessionCount(FindSessionCountContinuation paramFindSessionCountContinuation);
  
  Object insertSessionRecord(SessionEntity paramSessionEntity, InsertSessionRecordContinuation paramInsertSessionRecordContinuation);
  
  Flow getSessionRecordsFlow();
  
  Object updateSessionRecord(SessionEntity paramSessionEntity, UpdateSessionRecordContinuation paramUpdateSessionRecordContinuation);
}
