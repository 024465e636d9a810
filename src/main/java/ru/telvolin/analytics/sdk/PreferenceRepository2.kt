package ru.telvolin.analytics.sdk

interface PreferenceRepository2 {
    /**
     * Writes the install and app-set ids when none are stored; true when it wrote them.
     */
    suspend fun log(): Boolean
    /**
     * Unlike PreferenceRepository.getPreference, this never returns null.
     */
    fun getStore(): PreferenceEntity
}
