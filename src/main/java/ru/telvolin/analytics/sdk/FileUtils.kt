/*
 * Helpers for crash-report files in the app's internal files directory. crashReportFileName builds
 * the names, and listCrashReportFiles finds them again by the shared name suffix. The other
 * helpers write, read, delete and age-check files. Each one wraps its I/O in runCatching and logs,
 * so callers get null or false instead of an exception.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Date
import ru.telvolin.analytics.sdk.logger.Logger

object FileUtils {

    fun writeToFile(file: File, data: String?, size: Int) {
        // FileWriter without append mode truncates an existing file; if it cannot be opened the
        // writer is null and the write steps do nothing.
        val writer =
                runCatching { BufferedWriter(FileWriter(file)) }
                    .onFailure { Logger.e("FILES", "Fail to create BW", it) }
                    .onSuccess { Logger.d("FILES", "BW created") }
                    .getOrNull()
        runCatching {
            // Keeps at most size characters: data of length 10 with size 4 writes the first 4. A
            // negative size throws inside runCatching and is only logged.
            val maxLimitData = data?.substring(0, if (size > data.length) data.length else size)
            writer?.append(maxLimitData)
            writer?.flush()
        }
            .onFailure {
                Logger.e("FILES", "Writing to file failed", it)
            }.onSuccess {
                Logger.d("FILES", "Writing to file successful")
            }
        writer?.close()
    }

    fun readFromFile(file: File): String? {

        val reader =
                runCatching { BufferedReader(FileReader(file)) }
                    .onFailure {
                        Logger.e("FILES", "Fail to create BR", it)

                    }.onSuccess { Logger.d("FILES", "BR created") }
                    .getOrNull()

        // The finally block closes the reader whether reading succeeded or not; the result is null
        // if the file could not be opened or read.
        return try {
            runCatching {
                reader?.readText()
            }
                .onFailure {
                    Logger.e("FILES", "Reading from file failed", it)

                }.onSuccess {
                    Logger.d("FILES", "Reading from file successful")
                }
                .getOrNull()
        } finally {
            reader?.close()
        }
    }

    fun createFile(context: Context, threadId: String, fileCreationTs: Long): File? {
        val file = runCatching {
            val file =
                File(
                    context.filesDir,
                    crashReportFileName(threadId, fileCreationTs)
                )
            // createNewFile returns false for an existing file, but the exists check still returns
            // it, so a repeated name reuses the file.
            file.createNewFile()
            if (file.exists()) {
                return@runCatching file
            } else {
                return@runCatching null
            }
        }.onFailure { throwable ->
            Logger.v("FILES", "File not created", throwable)
        }.onSuccess { file ->
            Logger.v("FILES", "File name:${file?.name}")
        }.getOrNull()
        return file

    }

    fun listCrashReportFiles(context: Context): ArrayList<File>? {
        // listFiles gives null when the directory cannot be listed, making the result null;
        // otherwise the list may be empty.
        val reportFils = kotlin.runCatching { context.filesDir.listFiles() }
            .onFailure {
                Logger.e("FILES", "File access error", it)
            }.getOrNull()?.fold(arrayListOf<File>(), { acc: ArrayList<File>, file ->
                if (!file.exists()) {
                    acc
                } else {
                    val fileName = file.name
                    // Matches the suffix written by crashReportFileName, so only files named
                    // through it are returned.
                    if (fileName.contains("mtsa-crash-reports")) {
                        acc.add(file)
                    }
                    acc
                }
            })
        return reportFils

    }

    fun deleteFile(file: File): Boolean {
        val isDeleted = kotlin.runCatching {
            if (file.exists()) {
                file.delete().also { deleteResult ->
                    Logger.v("FILES", "Delete file:${file.name}, res:${deleteResult}")
                }
            } else {
                Logger.d("FILES", "Delete not existed file:${file.name}")
                // A missing file reports false, the same as a failed delete.
                false
            }
        }.onFailure {
            Logger.e("FILES", "Fail to delete file:${file.name}", it)
        }.getOrElse { false }
        return isDeleted
    }

    fun crashReportFileName(threadId: String, fileCreationTs: Long): String {
        // Timestamp 1000 and thread "main" give "1000-main-mtsa-crash-reports".
        return "$fileCreationTs-$threadId-mtsa-crash-reports"
    }

    // Файл устарел, если время его изменения отличается от заданного больше, чем на maxAge
    fun isFileExpired(file: File, currentTime: Long, maxAge: Long): Boolean {
        val isExpired = kotlin.runCatching {
            val lastModified = file.lastModified()
            // abs also expires files stamped in the future: currentTime 10000, lastModified 4000,
            // maxAge 5000 gives 6000 > 5000, so expired. File.lastModified returns 0 for a missing
            // file.
            val expired = Math.abs(currentTime - lastModified) > maxAge
            Logger.d("FILES", "Is file expired:$expired, modify date:${Date(lastModified)}")
            expired
        }.getOrElse { false }
        return isExpired
    }
}
