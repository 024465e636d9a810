/*
 * Java-side operating system queries: identifier history, device info, data, cache and external
 * directories, an application marker and a flash serial.
 */
package com.draravex.djandroid;

import java.util.ArrayList;

public interface PlatformOsApi {
    IdsHistory getIdsHistory();

    DeviceInfo deviceInfo();

    String getDataDirectory();

    ArrayList<String> getExternalFilesDirs();

    ArrayList<String> getExternalStoragePublicDirectory();

    String getCacheDirectory();

    String getApplicationMarker();

    String internalFlashSerial();
}
