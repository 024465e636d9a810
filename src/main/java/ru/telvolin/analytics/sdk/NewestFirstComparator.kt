/*
 * Orders files by last-modified time descending, so the newest file sorts first.
 */
package ru.telvolin.analytics.sdk

import java.io.File

internal class NewestFirstComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues<Long>(o2.lastModified(), o1.lastModified())
    }
}
