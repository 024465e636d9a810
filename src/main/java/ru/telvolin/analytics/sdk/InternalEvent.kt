/*
 * Pairs an InternalMMEvent with its ClientContext, each defaulting to a new instance.
 */
package ru.telvolin.analytics.sdk

internal data class InternalEvent(
    val mmEvent: InternalMMEvent = InternalMMEvent(),
    val meta: ClientContext = ClientContext()
)
