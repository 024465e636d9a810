package ru.telvolin.analytics.sdk

/**
 * Defaults let an entity be built with no identifiers yet; both ids stay null until assigned.
 */
data class PreferenceEntity(
    val id: Long = 0,
    val installId: String? = null,
    val appSetId: String? = null
)
