/*
 * Reads the stored preference entity, which may be absent, and saves one.
 */
package ru.telvolin.analytics.sdk

interface PreferenceRepository {
    fun getPreference(): PreferenceEntity?
    suspend fun savePreference(preferenceEntity: PreferenceEntity)
}
