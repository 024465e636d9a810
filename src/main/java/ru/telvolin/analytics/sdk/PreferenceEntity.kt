/*
 * Holds an id, which defaults to 0, plus optional install and app set IDs.
 */
package ru.telvolin.analytics.sdk

data class PreferenceEntity(
    @JvmField val id: Long = 0,
    @JvmField val installId: String? = null,
    @JvmField val appSetId: String? = null
)
