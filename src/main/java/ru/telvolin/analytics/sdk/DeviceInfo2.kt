/*
 * Supplies device and OS facts to BuildConfig callers from Build constants read once at
 * construction. Version checks compare the stored API level with platform version codes.
 * Vendor-service flags come from a fixed tag string, not from the device, so they are the same
 * everywhere.
 */
package ru.telvolin.analytics.sdk

import android.os.Build
import ru.telvolin.analytics.sdk.libconfig.VendorServices

internal class DeviceInfo2() : BuildConfig {

    private val sdkInt = Build.VERSION.SDK_INT
    private val osName = "Android"
    private val osVersion = Build.VERSION.RELEASE
    private val device = Build.DEVICE
    private val model = Build.MODEL
    private val product = Build.PRODUCT
    private val brand = Build.BRAND
    /**
     * It must be declared before the four flags below, because property initializers run in
     * declaration order.
     */
    private val vendorServicesTag = "allserv"
    private val hasGoogleServices = hasVendorServices(VendorServices.GOOGLE)
    private val hasHuaweiServices = hasVendorServices(VendorServices.HUAWEI)
    private val hasAllServices = hasVendorServices(VendorServices.ALLSERV)
    private val hasNoServices = hasVendorServices(VendorServices.NOSERV)
    /**
     * Returned by getSdkVersion. This is a fixed string, separate from sdkInt, the platform API
     * level.
     */
    private val sdkVersion = "1.8.0"

    private val manufacturer = Build.MANUFACTURER

    fun hasVendorServices(services: VendorServices): Boolean {
        // Substring test on the lowercased enum name: ALLSERV gives "allserv", which matches,
        // while GOOGLE, HUAWEI and NOSERV do not.
        return vendorServicesTag.contains(services.name.lowercase())
    }

    override fun getOsName(): String = osName

    override fun getOsVersion(): String = osVersion

    override fun getSdkVersion(): String = sdkVersion

    override fun getManufacturer(): String = manufacturer

    override fun getBrand(): String = brand

    override fun getModel(): String = model

    /**
     * Nothing is held, so there is nothing to release.
     */
    override fun release() {
        // no need
    }

    override fun isAndroid11OrLater(): Boolean {
        // Uses the level captured at construction, which is fine because it cannot change while
        // the process runs.
        return sdkInt >= Build.VERSION_CODES.R
    }

    override fun isAndroid7OrLater(): Boolean {
        return sdkInt >= Build.VERSION_CODES.N
    }

    override fun isAndroid9OrLater(): Boolean {
        return sdkInt >= Build.VERSION_CODES.P
    }

    override fun isAndroid13OrLater(): Boolean {
        return sdkInt >= Build.VERSION_CODES.TIRAMISU
    }

    override fun isAndroid6OrLater(): Boolean {
        return sdkInt >= Build.VERSION_CODES.M
    }

    override fun hasGoogleServicesFlag(): Boolean {
        return hasGoogleServices
    }

    override fun hasHuaweiServicesFlag(): Boolean {
        return hasHuaweiServices
    }

    override fun hasAllServices(): Boolean {
        return hasAllServices
    }

    override fun hasNoServicesFlag(): Boolean {
        return hasNoServices
    }

}
