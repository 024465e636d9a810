/*
 * Bridges an App Set ID callback into a suspended coroutine by resuming it with the returned
 * identifier.
 */
package ru.telvolin.analytics.sdk

import com.google.android.gms.appset.AppSetIdInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AppSetIdResumer(
  private val continuation: CancellableContinuation<String>,
) : (AppSetIdInfo) -> Unit {
  public override fun invoke(info: AppSetIdInfo): Unit {
    continuation.resume(info.id)
  }
}
