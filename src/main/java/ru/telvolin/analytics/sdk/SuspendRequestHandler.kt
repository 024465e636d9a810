/*
 * One suspending call maps a configuration to a nullable crash-report list.
 */
package ru.telvolin.analytics.sdk

internal interface SuspendRequestHandler {
    suspend fun process(configuration: Configuration): List<CrashReport>?
}
