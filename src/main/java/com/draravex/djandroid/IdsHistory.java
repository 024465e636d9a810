/*
 * Groups eight string lists of identifier values (MAC, alternate MAC, Android id and version,
 * device id, serial, system id and SDK version) as returned by PlatformOsApi.getIdsHistory. The
 * fields are final but the lists are not: the constructor stores the caller's lists and every
 * getter hands back that same list, so a change made on either side shows through this object.
 */
package com.draravex.djandroid;

import java.util.ArrayList;

public final class IdsHistory {

    final ArrayList<String> mac;
    final ArrayList<String> altMac;
    final ArrayList<String> androidId;
    final ArrayList<String> androidVersion;
    final ArrayList<String> deviceId;
    final ArrayList<String> serialNo;
    final ArrayList<String> sysId;
    final ArrayList<String> sdkVersion;

    /**
     * All eight parameters share the type ArrayList<String>, so their order is the only thing
     * tying each list to its field.
     */
    public IdsHistory(
        ArrayList<String> mac,
        ArrayList<String> altMac,
        ArrayList<String> androidId,
        ArrayList<String> androidVersion,
        ArrayList<String> deviceId,
        ArrayList<String> serialNo,
        ArrayList<String> sysId,
        ArrayList<String> sdkVersion
    ) {
        this.mac = mac;
        this.altMac = altMac;
        this.androidId = androidId;
        this.androidVersion = androidVersion;
        this.deviceId = deviceId;
        this.serialNo = serialNo;
        this.sysId = sysId;
        this.sdkVersion = sdkVersion;
    }

    public ArrayList<String> getMac() {
        return this.mac;
    }

    public ArrayList<String> getAltMac() {
        return this.altMac;
    }

    public ArrayList<String> getAndroidId() {
        return this.androidId;
    }

    public ArrayList<String> getAndroidVersion() {
        return this.androidVersion;
    }

    public ArrayList<String> getDeviceId() {
        return this.deviceId;
    }

    public ArrayList<String> getSerialNo() {
        return this.serialNo;
    }

    public ArrayList<String> getSysId() {
        return this.sysId;
    }

    public ArrayList<String> getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList.toString in brackets; a mac list holding a and b
        // appears as mac=[a, b].
        return "IdsHistory{" +
            "mac=" + this.mac +
            ",altMac=" + this.altMac +
            ",androidId=" + this.androidId +
            ",androidVersion=" + this.androidVersion +
            ",deviceId=" + this.deviceId +
            ",serialNo=" + this.serialNo +
            ",sysId=" + this.sysId +
            ",sdkVersion=" + this.sdkVersion +
            "}";
    }
}
