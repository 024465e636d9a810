package ru.telvolin.analytics.sdk

fun EventWrapper.withParam(key: String, value: Any): EventWrapper {
    // The value is written into the shared contentObject map, changing this wrapper's event in
    // place.
    event.mmEvent.let { mmEvent ->
        mmEvent.contentObject[key] = value
        return this
    }
}

fun EventWrapper.withIntCode(): EventWrapper {
    // toInt truncates if attemptNumber is a wider type.
    event.meta.delivery.attempt = attemptNumber.toInt()
    return this
}
