package ru.telvolin.analytics.sdk

/** Keeps long values and ids out of the log in full. */
internal object StringFormatter {
    /** A string longer than max is cut to its first keep characters. */
    fun shortenForLog(s: String, keep: Int, max: Int): String =
        if (s.length <= max) s else s.take(keep) + "…"

    /**
     * The masked form is set by maskDefault alone; keep and max don't apply here.
     */
    fun maskForLog(s: String): String = s.maskDefault()
}
