/*
 * Turns a callback that receives a DeviceIdResult into the resumption of a suspended coroutine, so
 * a callback-based device ID lookup can return its result from a suspend function.
 */
package ru.telvolin.analytics.sdk

import com.fingerprintjs.android.fingerprint.DeviceIdResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DeviceIdCallback(private val continuation: CancellableContinuation<DeviceIdResult>) : (DeviceIdResult) -> Unit {
    override fun invoke(deviceIdInfo: DeviceIdResult) {
        continuation.resume(deviceIdInfo)
    }
}
