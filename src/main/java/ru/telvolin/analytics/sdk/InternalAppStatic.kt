/*
 * Holds device, OS, app and identifier strings as one record whose fields all default to an empty
 * string; only ifa, waid and idfv stay fixed after construction.
 */
package ru.telvolin.analytics.sdk

internal data class InternalAppStatic(
  val ifa: String = "",
  var gaid: String = "",
  var oaid: String = "",
  val waid: String = "",
  val idfv: String = "",
  var fingerprintTests: String = "",
  var deviceManufacturer: String = "",
  var deviceModel: String = "",
  var osName: String = "",
  var osVersion: String = "",
  var applicationId: String = "",
  var appPackageName: String = "",
  var appVersionName: String = "",
  var appInstallationId: String = "",
  var appBuildNumber: String = "",
  var clientVersion: String = "",
  var deviceFirmware: String = "",
  var brand: String = "",
) {
}
