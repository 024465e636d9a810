/*
 * Fills an InternalAppMeta from a DeviceCollector. It copies location from the last known address,
 * a version 5 fingerprint, the network type, IP addresses and the launch id. The mobile operator
 * data comes from the telephony manager. Missing values become empty strings or 0 rather than
 * nulls.
 */
package ru.telvolin.analytics.sdk

import com.fingerprintjs.android.fingerprint.Fingerprinter

internal class DeviceInfoCollector(private val source: DeviceCollector) {

    suspend fun collect(): InternalAppMeta = InternalAppMeta().apply {
        // идентификатор взаимодействия: тип кастомное
        interactionType = "custom"
        val appIdentity = source.lastAddress
        // код страны
        countryIso = appIdentity?.countryIso.orEmpty()
        // город
        appCity = appIdentity?.city.orEmpty()
        // FingerPrint
        fingerprintApp = source.getDeviceId(Fingerprinter.Version.V_5).orEmpty()
        // Тип подключения
        connectionType = source.getNetworkType()
        // Публичный IPv6-адрес
        deviceIpv6 = source.getIpV6().orEmpty()
        // Публичный ipv4 адрес устройства
        deviceIpv4 = source.getIpV4().orEmpty()
        // Идентификатор запуска приложения
        launchId = source.appLaunchId.toLongOrNull() ?: 0
        // Информация о мобильном операторе
        val mobileOperatorInfo = runCatching {
            source.telephonyManager?.let {
                val networkOperator = it.networkOperator
                var mcc = ""
                var mnc = ""
                if (!networkOperator.isNullOrEmpty()) {
                    // The operator string is MCC in its first three digits followed by MNC:
                    // "25001" gives mcc "250" and mnc "01", later stored as 250 and 1. A string
                    // shorter than three characters throws, and runCatching turns that into null.
                    mcc = networkOperator.substring(0, 3)
                    mnc = networkOperator.substring(3)
                }
                NetworkOperatorInfo(it.networkOperatorName, mcc, mnc)
            }
        }.getOrNull()

        // When the telephony manager is absent or reading it failed, mcc, mnc and operatorName
        // keep InternalAppMeta's defaults.
        mobileOperatorInfo?.let {
            mcc = it.mcc.toIntOrNull() ?: 0
            mnc = it.mnc.toIntOrNull() ?: 0
            operatorName = it.operatorName
        }
    }

}
