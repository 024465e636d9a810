/*
 * Fetches the Google App Set ID as a suspend call, returning null instead of throwing.
 * Availability is read once at construction, so later calls skip the client entirely when it was
 * false. The Play services task is bridged into the coroutine: success passes the continuation to
 * AppSetIdResumer, while task failure or an exception from the setup resumes it with null.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Позволяет получить AppSetId (Android App Set ID) - ИД приложения от Google.
 */
internal class AppSetIdProvider (private val context: Context) : AppSetIdSource {
    private val isAppSetAvailable: Boolean = context.isGmsAvailable()

    override suspend fun getAppSetId(): String? {
        if (isAppSetAvailable.not()) {
            return null
        }
        // The continuation is resumed with null if obtaining the client throws or if the task
        // fails.
        return suspendCancellableCoroutine { continuation ->
            try {
                AppSet.getClient(context).run {
                    appSetIdInfo.addOnSuccessListener(
                        AppSetIdResumer(continuation)::onAppSetIdObtained
                    ).addOnFailureListener { continuation.resume(null) }
                }
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }
    }

    private inner class AppSetIdResumer(private val continuation: Continuation<String?>) {
        fun onAppSetIdObtained(appSetIdInfo: AppSetIdInfo) {
            // Reading id inside runCatching turns any exception into a null result, so the caller
            // still gets resumed instead of hanging.
            continuation.resume(
                runCatching { appSetIdInfo.id }.fold({ id -> id }, { null })
            )
        }
    }
}
