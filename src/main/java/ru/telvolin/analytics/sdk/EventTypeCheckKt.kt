/*
 * True when the event's type value equals the internal Log or Install type.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal

internal fun InternalEvent.isLogOrInstall() = this.mmEvent.eventType == ETypeInternal.Log().value || this.mmEvent.eventType == ETypeInternal.Install().value
