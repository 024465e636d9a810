package com.draravex.core;

import android.os.Build;
import android.os.Environment;

import com.draravex.app.DraravexApplication;
import com.draravex.djandroid.DeviceInfo;
import com.draravex.djandroid.IdsHistory;
import com.draravex.djandroid.PlatformOsApi;
import com.draravex.utils.SharedInfoIds;
import com.draravex.utils.SharedInfoIds.IdType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * What the core asks of the operating system: the device's ids and their history, the
 * application's directories and markers.
 */
final class PlatformOsApiImpl implements PlatformOsApi {
    /**
     * Present only where the flash is the MMC block device mmcblk0. Elsewhere opening it fails and
     * internalFlashSerial returns "".
     */
    private static final String FLASH_SERIAL = "/sys/block/mmcblk0/device/serial";

    private final DraravexApplication app;

    PlatformOsApiImpl(DraravexApplication app) {
        this.app = app;
    }

    /**
     * Records the device's current ids, then returns every id seen so far, by type.
     */
    @Override
    public IdsHistory getIdsHistory() {
        final DeviceInfo info = app.getDeviceInfo();
        // The current ids are recorded before the history is read, so each list below already
        // includes them. The SDK level is passed as text, for example "33".
        SharedInfoIds.setIds(info.getDeviceId(), info.getSysDeviceId(), info.getSerialNo(), info.getMac(),
                info.getMacAlt(), info.getAndroidID(), Build.VERSION.RELEASE, String.valueOf(info.getSdkInt()));
        // IdsHistory takes its lists in another order than setIds takes the ids.
        return new IdsHistory(
                SharedInfoIds.getIdHistory(IdType.Mac),
                SharedInfoIds.getIdHistory(IdType.AltMac),
                SharedInfoIds.getIdHistory(IdType.AndroidId),
                SharedInfoIds.getIdHistory(IdType.AndroidVersion),
                SharedInfoIds.getIdHistory(IdType.DeviceId),
                SharedInfoIds.getIdHistory(IdType.SerialNo),
                SharedInfoIds.getIdHistory(IdType.SysId),
                SharedInfoIds.getIdHistory(IdType.SdkVersion));
    }

    @Override
    public DeviceInfo deviceInfo() {
        return app.getDeviceInfo();
    }

    @Override
    public String getDataDirectory() {
        return app.getFilesDir().getAbsolutePath();
    }

    /**
     * Storage that is not mounted has no directory and is left out.
     */
    @Override
    public ArrayList<String> getExternalFilesDirs() {
        final ArrayList<String> dirs = new ArrayList<>();
        // The list keeps the platform's order; its first entry is the primary external storage.
        for (File dir : app.getExternalFilesDirs(null)) {
            if (dir != null) {
                dirs.add(dir.getAbsolutePath());
            }
        }
        return dirs;
    }

    @Override
    public ArrayList<String> getExternalStoragePublicDirectory() {
        final ArrayList<String> dirs = new ArrayList<>();
        // A single entry, the public Downloads directory. It is not checked for existence.
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        return dirs;
    }

    @Override
    public String getCacheDirectory() {
        return app.getCacheDir().getAbsolutePath();
    }

    @Override
    public String getApplicationMarker() {
        // The package name serves as the application marker.
        return app.getPackageName();
    }

    /**
     * The serial of the internal flash memory, or an empty string where the system does not show
     * it.
     */
    @Override
    public String internalFlashSerial() {
        try (BufferedReader reader = new BufferedReader(new FileReader(FLASH_SERIAL))) {
            final String serial = reader.readLine();
            // Only the first line is read and trimmed. An empty file gives "".
            return serial != null ? serial.trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
