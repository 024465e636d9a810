/*
 * Stand-in for fingerprintjs (com.fingerprintjs.android:fingerprint), which no registry serves.
 * Only the members the analytics SDK calls; the ids are computed from the device's own ids.
 */
package com.fingerprintjs.android.fingerprint

import android.content.Context

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext ?: context)
}
