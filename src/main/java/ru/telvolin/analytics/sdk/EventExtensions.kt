/*
 * Builder-style helpers that change an EmitterEvent in place and return the same instance so calls
 * can chain.
 */
package ru.telvolin.analytics.sdk

internal fun EmitterEvent.withParam(key: String, value: Any): EmitterEvent {
    event.mmEvent.let { mmEvent ->
        mmEvent.contentObject[key] = value
        return this
    }
}

internal fun EmitterEvent.withIntCode(): EmitterEvent {
    event.meta.appMeta.attempt = attemptNumber.toInt()
    return this
}
