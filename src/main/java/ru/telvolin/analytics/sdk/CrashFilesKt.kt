/*
 * Turns crash files on disk into analytics events. Each file is read as text and parsed into a
 * CrashReport. A list of reports is then mapped, as one batch, into InternalEvent objects named
 * "error_tracking" with the error type.
 */
package ru.telvolin.analytics.sdk

import java.io.File

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.logger.Logger

internal fun File.readCrashReport(): CrashReport? {
    Logger.d("CRASHES", "Read from file:${this.name} begin")
    val contentFromFile = FileUtils.readFromFile(this)
    Logger.d("CRASHES", "Read from file complete, data:$contentFromFile")
    // When the read gives null, parsing is skipped and null is returned; otherwise the file name
    // is passed to the parser with the content.
    return contentFromFile?.let {
        CrashDataParser.parse(it, this.name)
    }
}

internal fun List<CrashReport>.toCrashEvents(): ArrayList<InternalEvent> {
    // Sized to the report count, giving one event per report in the same order.
    val list = ArrayList<InternalEvent>(this.size)
    // A missing timestamp falls back to the current time, a missing session id to an empty string
    // and a missing SDK version to 0.
    this.forEach { crashReport ->
        list.add(
            InternalEvent(
                mmEvent = InternalMMEvent(
                    event = "error_tracking",
                    eventType = ETypeInternal.Error().value,
                    timestamp = crashReport.timestamp ?: DefaultNameProvider.currentTimestamp(),
                    stackTrace = crashReport.stacktraceString,
                    contentObject = hashMapOf("ma_cr_fn" to crashReport.stacktraceFileName)
                ),
                meta = ClientContext(
                    errorInfo = ErrorInfo(
                        sessionId = crashReport.sessionId ?: "",
                        devSc = crashReport.sdkVersion ?: 0
                    )
                )
            )
        )
    }
    return list
}
