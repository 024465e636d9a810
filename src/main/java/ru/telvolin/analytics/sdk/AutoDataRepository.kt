/*
 * Declares the data steps behind automatic collection: install info, geo events, saved coordinates
 * and location, enabling, source name and fingerprint.
 */
package ru.telvolin.analytics.sdk

import android.location.Location

/**
 * Every method except getSourceName is suspending.
 */
internal interface AutoDataRepository {
  suspend fun loadInstallationInfo(): Installation?
  
  suspend fun handleGeoEvent(): String?
  
  suspend fun isInstallAllowed(): Boolean
  
  suspend fun saveCoordinates(latitude: Double?, longitude: Double?)
  
  suspend fun saveLocation(location: Location?)
  
  /**
   * Enabling yields an InternalEvent rather than nothing.
   */
  suspend fun setEnabled(value: Boolean): InternalEvent
  
  fun getSourceName(): String?

  suspend fun loadFingerprint(): Fingerprint
}
