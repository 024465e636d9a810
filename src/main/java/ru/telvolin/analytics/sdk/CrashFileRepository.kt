/*
 * Keeps crash report files in the app's files directory within a configured count and age, reads
 * the remaining files into crash reports, and deletes single files by name. Pruning happens as a
 * side effect of every query, before any report is read.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import java.io.File
import ru.telvolin.analytics.sdk.logger.Logger

internal class CrashFileRepository(
    private val context: Context,
    private val timeSource: Clock,
) : EventStore2 {

    override fun hasKey(fileName: String): Boolean {
        // An empty name returns false without touching disk; otherwise the result is whatever
        // FileUtils.deleteFile reports.
        return if (fileName.isEmpty()) {
            Logger.d("FILES", "Can't delete empty file name")
            false
        } else {
            val file = File(context.filesDir, fileName)
            FileUtils.deleteFile(file)
        }
    }

    override fun getEventsByQuery(query: Configuration): ArrayList<CrashReport>? {
        // mapNotNullTo drops unreadable files, and an empty result becomes null, the same as
        // having no files at all.
        return filterCrashFiles(query)?.mapNotNullTo(ArrayList()) { it.readCrashReport() }?.takeIf { it.isNotEmpty() }
            ?: run {
                Logger.v("CRASHES", "Has no files")
                null
            }
    }

    fun filterCrashFiles(
        configuration: Configuration,
    ): List<File>? {
        // Sorting newest first makes the index count how many newer files exist. Example with
        // amountOfFiles 5, nonRemovableExpiredFiles 2 and seven files: indexes 5 and 6 are
        // deleted, indexes 2 to 4 are deleted only if expired, and indexes 0 and 1 are always
        // kept.
        return FileUtils.listCrashReportFiles(context)
            ?.sortedWith(NewestFirstComparator())
            ?.mapIndexed { i, it ->
                when {
                    i >= configuration.amountOfFiles -> {
                        Logger.v("CRASHES", "To much files, i:$i")
                        FileUtils.deleteFile(it)
                        null
                    }

                    i >= configuration.nonRemovableExpiredFiles &&
                            FileUtils.isFileExpired(
                                it,
                                timeSource.currentTimeMillis(),
                                configuration.getKeepFilesPeriodMillis()
                            ) -> {
                        FileUtils.deleteFile(it)
                        null
                    }

                    else -> it
                }
            }
            ?.filterNotNull()
    }
}
