package ru.telvolin.analytics.sdk.events.contract

/**
 * Системные типы данных
 * */
internal sealed class ETypeInternal(val value: String) {
    /**
     * The key is the same for every subtype; only value differs.
     */
    val key = "event_type"

    class Default : ETypeInternal("event")

    // Регистрация нового события показа экрана
    class Screen : ETypeInternal("screenview")

    // Ошибка приложения
    class Error : ETypeInternal("error")

    // Пользовательская ошибка
    class CustomError : ETypeInternal("custom_error")

    // Ошибка sdk
    class InternalError : ETypeInternal("sdk_error")

    // Запись лога
    class Log : ETypeInternal("log")

    // Запись установки приложения
    class Install : ETypeInternal("install")
}
