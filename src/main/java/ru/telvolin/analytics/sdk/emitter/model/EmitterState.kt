package ru.telvolin.analytics.sdk.emitter.model

internal sealed interface EmitterState {
    object Sending : EmitterState

    /**
     * sendRetryTime is a Long time value for the next send attempt.
     */
    data class Retrying(val sendRetryTime: Long) : EmitterState

    // Переключение в спящий режим, в ожидании остановки или рестарта
    object Awaiting : EmitterState
}
