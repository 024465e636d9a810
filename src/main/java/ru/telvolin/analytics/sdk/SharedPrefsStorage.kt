/*
 * Stores string values in one private SharedPreferences file, with every read and write serialized
 * on a single lock. Writes are committed synchronously and return whether the commit succeeded.
 * Null or empty values are written as null, which SharedPreferences treats as removing the key.
 */
package ru.telvolin.analytics.sdk

import android.content.Context

class SharedPrefsStorage(appContext: Context) : PreferenceStore2 {

    private val lock = Object()
    private val prefs = appContext.getSharedPreferences("ru.telvolin.analytics.shared.prefs.filename", Context.MODE_PRIVATE)

    // True when an install id has been stored
    override fun isEnabled(): Boolean {
        synchronized(lock) {
            return prefs.contains("ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID")
        }
    }

    override fun putValue(name: String, value: String?): Boolean {
        synchronized(lock) {
            return prefs.edit().putString(name, value.takeIf { !it.isNullOrEmpty() }).commit()
        }
    }

    override fun getValue(name: String, defaultValue: String?): String? {
        synchronized(lock) {
            // Also falls back to defaultValue when getString returns null.
            return prefs.getString(name, defaultValue) ?: defaultValue
        }
    }
}
