/*
 * Builds an InternalAppStatic snapshot from the running app's package info and from device and SDK
 * values supplied by the owning DeviceCollector.
 */
package ru.telvolin.analytics.sdk

import android.content.pm.PackageManager
import android.os.Build

internal class AppInfoCollector(private val owner: DeviceCollector) {

    suspend fun collect(): InternalAppStatic {

        // A failed package lookup is swallowed, so the package-derived fields below fall back to
        // empty strings instead of aborting collection.
        val packageInfo = try {
            owner.context.packageManager.getPackageInfo(owner.context.packageName, PackageManager.GET_META_DATA)
        } catch (e: Throwable) {
            null
        }

        // API 28 and later read longVersionCode, and older versions read the int versionCode.
        val versionCode: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo?.longVersionCode?.toString()
        } else {
            packageInfo?.versionCode?.toString()
        }
        return InternalAppStatic().apply {
            gaid = owner.getGaid() ?: ""
            osVersion = owner.libBuildConfig.getOsVersion()
            deviceModel = owner.libBuildConfig.getModel()
            deviceManufacturer = owner.libBuildConfig.getManufacturer()
            appBuildNumber = versionCode ?: ""
            clientVersion = owner.libBuildConfig.getSdkVersion()
            applicationId = owner.context.packageName
            appPackageName = packageInfo?.packageName ?: ""
            appVersionName = packageInfo?.versionName ?: ""
        }
    }
}
