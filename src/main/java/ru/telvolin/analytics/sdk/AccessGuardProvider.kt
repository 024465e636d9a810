/*
 * Base ContentProvider whose query, insert, delete and update calls each run checkAccessGranted
 * and then return an empty answer, null or 0, so it serves no data. The check applies only on API
 * 26 through 28, where it throws SecurityException unless the caller's package matches the app's
 * own package name. attachInfo runs before the provider is used and refuses a null authority or
 * one equal to a fixed literal before handing over to the superclass.
 */
package ru.telvolin.analytics.sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal

internal abstract class AccessGuardProvider : ContentProvider() {

    fun checkAccessGranted() {
        // подключаем эту проверку только для 26,27,28 версий
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.P) {
            // A null calling package counts as foreign; for example, on API 27 a call from another
            // package throws, while on API 29 the same call returns normally.
            if (callingPackage == null || callingPackage != context?.packageName) {
                throw SecurityException("Access to the Uri permissions is not granted")
            }
        }
    }

    final override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // Throwing here stops super.attachInfo from running, so the provider is never attached.
        if (info?.authority == null || "provider.MTSAnalyticsStartupProvider" == info.authority) {
            throw IllegalStateException("An applicationId is empty. Please fill in at least build defaultConfig -> applicationId")
        }
        super.attachInfo(context, info)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        checkAccessGranted()
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?, cancellationSignal: CancellationSignal?): Cursor? {
        checkAccessGranted()
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor? {
        checkAccessGranted()
        return null
    }

    final override fun getType(uri: Uri): String? = null

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        checkAccessGranted()
        return null
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        checkAccessGranted()
        return 0
    }

    final override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        checkAccessGranted()
        return 0
    }
}
