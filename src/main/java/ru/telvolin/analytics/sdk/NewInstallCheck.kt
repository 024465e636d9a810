/*
 * Decides whether this is a new install by picking a save routine on the owner based on its
 * storage mode; any exception is logged and reported as false.
 */
package ru.telvolin.analytics.sdk

import kotlin.jvm.internal.Ref
import ru.telvolin.analytics.sdk.logger.Logger

internal class NewInstallCheck(private val owner: AppSetIdStore) {
    suspend fun check(): Boolean {
        // The ref starts false, so the failure log shows false unless a branch set it before
        // throwing.
        val isNewInstall = Ref.BooleanRef()

        return runCatching {
            // A result of 0 or 1 selects a branch; any other value throws, which is caught and
            // yields false.
            isNewInstall.element = when (IndexUtils.decrementChecked(owner.storageMode)) {
                0 -> owner.generateIdsIfAbsent()
                1 -> owner.saveIdsIfEmpty()
                else -> throw NoWhenBranchMatchedException()
            }
            isNewInstall.element
        }
            .onFailure { Logger.e("PREFS", "Fail to validate isNewInstall:${isNewInstall.element}") }
            .onSuccess { Logger.v("PREFS", "Is installation new:$it") }
            .getOrDefault(false)
    }
}
