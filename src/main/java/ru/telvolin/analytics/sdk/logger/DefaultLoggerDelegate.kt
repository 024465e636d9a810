/*
 * Each level method passes the tag to the matching android.util.Log call, after text() has
 * appended any extra arguments to the message. The e overload that takes a Throwable passes it to
 * Log.e unchanged.
 */
package ru.telvolin.analytics.sdk.logger

import android.util.Log

/** Writes the SDK's log to Android's log when no delegate is given; extra args follow the message. */
internal class DefaultLoggerDelegate : LoggerDelegate {

    override var logLevel: LogLevel = LogLevel.VERBOSE.INSTANCE

    override fun v(tag: String, msg: String, vararg args: Any?) {
        Log.v(tag, text(msg, args))
    }

    override fun d(tag: String, message: String, vararg args: Any?) {
        Log.d(tag, text(message, args))
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
        Log.w(tag, text(msg, args))
    }

    override fun e(tag: String, msg: String, t: Throwable?) {
        Log.e(tag, msg, t)
    }

    override fun e(tag: String, message: String, vararg args: Any?) {
        Log.e(tag, text(message, args))
    }

    /**
     * Arguments are joined with single spaces after one space, so ("sent", "a", 3) gives "sent a
     * 3", and a null argument prints as "null"; with no arguments the message is returned as is.
     */
    private fun text(msg: String, args: Array<out Any?>) =
        if (args.isEmpty()) msg else msg + " " + args.joinToString(" ")
}
