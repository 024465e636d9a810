/*
 * Turns a stored crash file of the form "@key=value;...#stacktrace" into a CrashReport. Any parse
 * failure yields null.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

object CrashDataParser {

    @JvmStatic
    fun parse(fileData: String, fileName: String): CrashReport? {
        return try {
            // Lazy match, so it takes the first "@...#" span, for example
            // "@ma_cr_ts=1;ma_cr_sid=s#" from "@ma_cr_ts=1;ma_cr_sid=s#trace".
            val keyValuePart = "@(.*?)#".toRegex().find(fileData)?.value
            // removePrefix strips the span only if the text starts with it, leaving "trace" in the
            // example.
            val stacktracePart = keyValuePart?.let { fileData.removePrefix(it) }
            Logger.v("CRASHES", "Parse raw begin key-val:$keyValuePart")
            Logger.v("CRASHES", "Parse raw begin stacktrace:$stacktracePart")
            if (stacktracePart.isNullOrEmpty()) {
                return null
            }

            // Scans the whole text for key=value pairs. In the example this gives ma_cr_ts=1 and
            // ma_cr_sid=s, and toMap keeps the last value of a repeated key.
            val params: Map<String, String> = "([^@;]+)=([^;#]+)".toRegex()
                .findAll(fileData)
                .map { match -> match.destructured }
                .map { (key, value) -> key to value }
                .toMap()

            // A non-numeric value gives a null sdkVersion instead of failing the parse.
            fun getSdkVersion(): Int? {
                return try {
                    params["ma_cr_dev_sc"]?.toInt()
                } catch (th: Throwable) {
                    null
                }
            }

            CrashReport(
                timestamp = params["ma_cr_ts"],
                sessionId = params["ma_cr_sid"],
                sdkVersion = getSdkVersion(),
                stacktraceFileName = fileName,
                stacktraceString = stacktracePart
            )
                .also { crashReport ->
                    Logger.v("CRASHES", "Parse data complete:$crashReport")
                }
        } catch (throwable: Throwable) {
            Logger.e("CRASHES", "Parse data failed", throwable)
            null
        }
    }
}
