package ru.telvolin.analytics.sdk

fun EmitterEvent.withParam(key: String, value: Any): EmitterEvent {
    // The value is written into the shared contentObject map, changing this wrapper's event in
    // place.
    event.mmEvent.let { mmEvent ->
        mmEvent.contentObject[key] = value
        return this
    }
}

fun EmitterEvent.withIntCode(): EmitterEvent {
    // toInt truncates if attemptNumber is a wider type.
    event.meta.delivery.attempt = attemptNumber.toInt()
    return this
}
