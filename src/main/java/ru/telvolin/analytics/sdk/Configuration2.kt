/*
 * Holds the SDK's tunable settings as an immutable value whose defaults apply to any argument not
 * supplied. It derives the file retention period in milliseconds. It also renders itself for logs
 * so that endpoints are shortened and flowId is masked before they are printed.
 */
package ru.telvolin.analytics.sdk

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.telvolin.analytics.sdk.emitter.model.IdleTimeout
import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.logger.LoggerDelegate
import ru.telvolin.analytics.sdk.network.model.BatchSize

/**
 * equals, hashCode and copy come from the data class and cover every constructor property; only
 * toString is written by hand below.
 */
internal data class Configuration(
    val configId: Long = 0L,
    val activeTimeout: Int = 1800,
    val backgroundTimeout: Int = 1800,
    val batchSize: BatchSize = BatchSize.BASIC,
    val cookieMatchingEndPoint: String = "https://cm.analytics.example/cm/tech",
    val countRequest: Int = 10,
    val crashReportingEnabled: Boolean = false,
    val endPoint: String? = "https://api.analytics.example/metric-api/api/message/protobuf/mobile/v1",
    val errorBatchSize: BatchSize = BatchSize.SINGLE,
    val errorsStorageLimit: Int = 500,
    val eventStorageLimit: Int = 6000,
    val flowId: String = "",
    val forcedBatchSize: BatchSize = BatchSize.LARGE,
    val forceBatchSizeEventsLimit: Int = 500,
    val idleTimeout: IdleTimeout = IdleTimeout.HIGH,
    val lifetime: Int = 86_400,
    val logLevel: LogLevel2 = LogLevel2.OFF,
    val loggerDelegate: LoggerDelegate? = null,
    val minErrorsInCache: Int = 1,
    val networkTrafficEnabled: Boolean = true,
    val sendRetryTimeout: Long = 30L,
    val sendRetryTimeoutMax: Long = 7_200L,
    val amountOfFiles: Int = 100,
    val nonRemovableExpiredFiles: Int = 10,
    val keepFilesPeriodDays: Int = 30,
    val stacktraceLength: Int = 5000
) {
    /**
     * Converts whole days through kotlin.time. The default of 30 days gives 30 × 86,400,000 =
     * 2,592,000,000 ms, and a negative day count yields a negative result.
     */
    fun getKeepFilesPeriodMillis(): Long {
        return keepFilesPeriodDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds
    }

    /**
     * Both endpoints go through StringFormatter.shortenForLog and flowId through maskForLog. A
     * null endPoint prints as "null" because the safe call skips shortening and string
     * concatenation renders the null. loggerDelegate is printed through its own toString.
     */
    override fun toString(): String {
        return "Configuration(id=" + configId + ", activeTimeout=" + activeTimeout +
            ", backgroundTimeout=" + backgroundTimeout + ", batchSize=" + batchSize +
            ", cookieMatchingEndPoint='" + StringFormatter.shortenForLog(cookieMatchingEndPoint, 20, 1000) +
            "',countRequest=" + countRequest + ",crashReportingEnabled=" + crashReportingEnabled +
            ", endPoint=" + endPoint?.let { StringFormatter.shortenForLog(it, 20, 1000) } +
            ", errorBatchSize=" + errorBatchSize + ", errorsStorageLimit=" + errorsStorageLimit +
            ", eventStorageLimit=" + eventStorageLimit + ", flowId='" + StringFormatter.maskForLog(flowId) +
            "', forcedBatchSize=" + forcedBatchSize + ", forceBatchSizeEventsLimit=" + forceBatchSizeEventsLimit +
            ", idleTimeout=" + idleTimeout + ", lifetime=" + lifetime + ", logLevel=" + logLevel +
            ", loggerDelegate=" + loggerDelegate + ",minErrorsInCache=" + minErrorsInCache +
            ", networkTrafficEnabled=" + networkTrafficEnabled + ", sendRetryTimeout=" + sendRetryTimeout +
            ", sendRetryTimeoutMax=" + sendRetryTimeoutMax + ", amountOfFiles=" + amountOfFiles +
            ", nonRemovableExpiredFiles=" + nonRemovableExpiredFiles +
            ", keepFilesPeriodDays=" + keepFilesPeriodDays + ", stacktraceLength=" + stacktraceLength + ")"
    }
}
