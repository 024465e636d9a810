/*
 * Keeps a random alphanumeric install id and a random UUID app set id in one of two backends, a
 * shared-prefs key-value source or a preference DAO. The backend is chosen on every call through
 * IndexUtils.decrementChecked(storageMode). log() creates missing ids on the provider's
 * dispatcher, and getStore() reads them back from the same backend.
 */
package ru.telvolin.analytics.sdk

import java.util.UUID

import kotlinx.coroutines.withContext

internal class AppSetIdStore(
    private val dispatchers: DispatcherProvider,
    private val preferenceDao: PreferenceRepository,
    private val keyValueSource: SharedPrefsStorage
) : PreferenceRepository2 {

    // decrementChecked() maps it to 0 for the key-value source, 1 for the preference DAO
    internal val storageMode = 1

    /**
     * A result of 0 goes to generateIdsIfAbsent and any other result to saveIdsIfEmpty; the
     * returned Boolean tells whether ids were written.
     */
    override suspend fun log() = withContext(dispatchers.getDispatcher()) {
        if (IndexUtils.decrementChecked(storageMode) == 0) generateIdsIfAbsent() else saveIdsIfEmpty()
    }

    internal suspend fun saveIdsIfEmpty(): Boolean {
       val appSetIds = getStore()
        // Ids are created only when the stored install id is null or empty, so existing ids
        // survive repeated calls.
        if (appSetIds.installId.isNullOrEmpty()) {
            val installId = randomAlphanumeric()
            val appSetId = UUID.randomUUID().toString()
            // The id read from the store is carried into the DAO entity that gets saved.
            val bTest = appSetIds.id
            when (IndexUtils.decrementChecked(storageMode)) {
                0 -> {
                    keyValueSource.putValue("ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID",installId)
                    keyValueSource.putValue("ru.telvolin.analytics.shared.prefs.KEY_APP_SET_ID",appSetId)
                }
                1 -> preferenceDao.savePreference (PreferenceEntity(bTest, installId, appSetId))
            }
            return  true
        }
        return false
    }

    internal fun generateIdsIfAbsent(): Boolean {
        // New ids are written only when isEnabled() reports false; otherwise nothing changes and
        // false is returned.
        if (!keyValueSource.isEnabled()) {
            val installId = randomAlphanumeric()
            val appSetId = UUID.randomUUID().toString()
            keyValueSource.putValue("ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID", installId)
            keyValueSource.putValue("ru.telvolin.analytics.shared.prefs.KEY_APP_SET_ID", appSetId)
            return true
        }
        return false
    }

    override fun getStore(): PreferenceEntity  {
        // Any exception, including NoWhenBranchMatchedException for an unexpected mode, is
        // captured here instead of propagating.
        val nullable = kotlin.runCatching {
            when (IndexUtils.decrementChecked(storageMode)) {
            0 -> {
                PreferenceEntity(
                    installId = keyValueSource.getValue("ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID",null),
                    appSetId = keyValueSource.getValue("ru.telvolin.analytics.shared.prefs.KEY_APP_SET_ID",null)
                )
            }
            1 ->{
              preferenceDao.getPreference()?.let {
                PreferenceEntity(
                    id = it.id,
                    installId = it.installId,
                    appSetId = it.appSetId
                )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        }
        // A failed read or a missing DAO row falls back to a default PreferenceEntity, so callers
        // never receive null.
        return nullable.getOrNull() ?: PreferenceEntity()
    }
}
