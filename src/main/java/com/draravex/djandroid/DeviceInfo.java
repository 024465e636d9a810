/*
 * Immutable snapshot of device identity values (OEM and model text, several identifiers, two MAC
 * values, the SDK level and a root certificate flag) set once in the constructor and exposed by
 * getters. PlatformOsApi.deviceInfo returns it, and PlatformInfo carries that API into
 * DjAndroid.initialize.
 */
package com.draravex.djandroid;

public final class DeviceInfo {

    final String oemInfo;
    final String deviceModel;
    final String headUnitId;
    final String deviceId;
    final String sysDeviceId;
    final String serialNo;
    final String mac;
    final String macAlt;
    final String androidID;
    /**
     * sdkInt is the only numeric field and is kept as an int, while IdsHistory keeps its SDK
     * versions as strings.
     */
    final int sdkInt;
    final String deviceIDMediatek;
    final boolean useInternalRootCerts;

    /**
     * Nine String parameters come in a row, so a caller that swaps two of them still compiles and
     * silently stores each value under the wrong name.
     */
    public DeviceInfo(
        String oemInfo,
        String deviceModel,
        String headUnitId,
        String deviceId,
        String sysDeviceId,
        String serialNo,
        String mac,
        String macAlt,
        String androidID,
        int sdkInt,
        String deviceIDMediatek,
        boolean useInternalRootCerts
    ) {
        this.oemInfo = oemInfo;
        this.deviceModel = deviceModel;
        this.headUnitId = headUnitId;
        this.deviceId = deviceId;
        this.sysDeviceId = sysDeviceId;
        this.serialNo = serialNo;
        this.mac = mac;
        this.macAlt = macAlt;
        this.androidID = androidID;
        this.sdkInt = sdkInt;
        this.deviceIDMediatek = deviceIDMediatek;
        this.useInternalRootCerts = useInternalRootCerts;
    }

    public String getOemInfo() {
        return this.oemInfo;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getHeadUnitId() {
        return this.headUnitId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getSysDeviceId() {
        return this.sysDeviceId;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getMac() {
        return this.mac;
    }

    public String getMacAlt() {
        return this.macAlt;
    }

    public String getAndroidID() {
        return this.androidID;
    }

    public int getSdkInt() {
        return this.sdkInt;
    }

    public String getDeviceIDMediatek() {
        return this.deviceIDMediatek;
    }

    public boolean getUseInternalRootCerts() {
        return this.useInternalRootCerts;
    }

    @Override
    public String toString() {
        // Every identifier and both MAC values appear in this output, so anything that logs the
        // object writes them out as well.
        return "DeviceInfo{" +
            "oemInfo=" + this.oemInfo +
            ",deviceModel=" + this.deviceModel +
            ",headUnitId=" + this.headUnitId +
            ",deviceId=" + this.deviceId +
            ",sysDeviceId=" + this.sysDeviceId +
            ",serialNo=" + this.serialNo +
            ",mac=" + this.mac +
            ",macAlt=" + this.macAlt +
            ",androidID=" + this.androidID +
            ",sdkInt=" + this.sdkInt +
            ",deviceIDMediatek=" + this.deviceIDMediatek +
            ",useInternalRootCerts=" + this.useInternalRootCerts +
            "}";
    }
}
