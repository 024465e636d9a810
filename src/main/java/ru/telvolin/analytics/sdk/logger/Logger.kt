/*
 * Filters SDK log calls against a shared threshold and forwards the ones that pass to a
 * replaceable delegate. Both delegate and logLevel sit in the companion and are read on every
 * call, so reassigning either affects only later calls.
 */
package ru.telvolin.analytics.sdk.logger

internal class Logger {
    companion object {
        var delegate: LoggerDelegate = DefaultLoggerDelegate()

        var logLevel: LogLevel2 = LogLevel2.OFF

        @JvmStatic
        fun v(tag: String, msg: String, vararg args: Any?) {
            // A message passes when the configured level's number is at or below this method's
            // level, so lower thresholds let more methods through.
            if (logLevel.level <= LogLevel2.VERBOSE.level) {
                delegate.v(tag, msg, *args)
            }
        }

        @JvmStatic
        fun d(tag: String, msg: String, vararg args: Any?) {
            if (logLevel.level <= LogLevel2.DEBUG.level) {
                delegate.d(tag, msg, *args)
            }
        }

        @JvmStatic
        fun w(tag: String, msg: String, vararg args: Any?) {
            if (logLevel.level <= LogLevel2.WARNING.level) {
                delegate.w(tag, msg, *args)
            }
        }

        @JvmStatic
        fun e(tag: String, msg: String, e: Throwable? = null) {
            if (logLevel.level <= LogLevel2.ERROR.level) {
                delegate.e(tag, msg, e)
            }
        }

        @JvmStatic
        fun e(tag: String, msg: String, vararg args: Any?) {
            if (logLevel.level <= LogLevel2.ERROR.level) {
                delegate.e(tag, msg, *args)
            }
        }
    }
}
