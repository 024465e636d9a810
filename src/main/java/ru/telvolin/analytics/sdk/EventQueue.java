package ru.telvolin.analytics.sdk;

/**
 * A single suspending entry point that takes a lock continuation.
 */
public interface EventQueue {
  Object handleRequest(LockContinuation paramLockContinuation);
}
