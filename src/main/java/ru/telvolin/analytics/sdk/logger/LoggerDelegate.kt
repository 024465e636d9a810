package ru.telvolin.analytics.sdk.logger

/**
 * Интерфейс для публичного API по логированию от аналитики.
 * */
interface LoggerDelegate {

    /**
     * This is separate from Logger.logLevel, which filters messages before they reach the
     * delegate.
     */
    var logLevel: LogLevel

    /**
     * Подробные сообщения
     * */
    fun v(tag: String, msg: String, vararg args: Any?)

    /**
     * Отладочные сообщения
     * */
    fun d(tag: String, message: String, vararg args: Any?)

    /**
     * Не критичные ошибки
     * */
    fun w(tag: String, msg: String, vararg args: Any?)

    /**
     * Ошибки с указанием источника
     * */
    fun e(tag: String, msg: String, t: Throwable? = null)

    /**
     * Ошибки с указанием источника
     * */
    fun e(tag: String, message: String, vararg args: Any?)
}
