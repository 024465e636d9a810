package ru.telvolin.analytics.sdk.network.model

/** How many stored events go into one request. */
enum class BatchSize(val count: Int) {
    /**
     * Example: 450 stored events take 9 BASIC requests or 3 LARGE ones.
     */
    SINGLE(1),
    BASIC(50),
    LARGE(200)
}
