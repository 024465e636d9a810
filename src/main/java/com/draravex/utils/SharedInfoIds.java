/*
 * Keeps, for each kind of device identifier, a history of up to ten values in one private
 * preferences file, under keys such as device_id0 to device_id9. setIds rewrites the whole file
 * and then asks for a backup; getIdHistory reads one kind back.
 */
package com.draravex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.draravex.app.DraravexApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class SharedInfoIds {

    public static final String SHARED_PREFERENCES_NAME = "com.draravex.ih_shpr";

    public enum IdType {
        DeviceId("device_id"),
        SysId("sys_id"),
        SerialNo("serial_no"),
        Mac("mac"),
        AltMac("alt_mac"),
        AndroidId("android_id"),
        AndroidVersion("android_version"),
        SdkVersion("sdk_version");

        public final String type;

        IdType(String type) {
            this.type = type;
        }
    }

    public static void setIds(String deviceId, String sysId, String serialNo, String macAddress,
                              String altAddress, String androidId, String androidVersion,
                              String sdkVersion) {
        Context context = DraravexApplication.get().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Snapshot of the old entries. The editor's clear takes effect first on apply, so every
        // key is then rewritten from this copy.
        Map<String, ?> map = sharedPref.getAll();
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        List<Pair<IdType, String>> newValues = Arrays.asList(
                new Pair<>(IdType.DeviceId, deviceId),
                new Pair<>(IdType.SysId, sysId),
                new Pair<>(IdType.SerialNo, serialNo),
                new Pair<>(IdType.Mac, macAddress),
                new Pair<>(IdType.AltMac, altAddress),
                new Pair<>(IdType.AndroidId, androidId),
                new Pair<>(IdType.AndroidVersion, androidVersion),
                new Pair<>(IdType.SdkVersion, sdkVersion));
        // For each kind, older values that differ from the new one follow it, in the snapshot's
        // iteration order; an empty or null new value is not added. Example: device_id0=A,
        // device_id1=B and a new B give device_id0=B, device_id1=A.
        for (Pair<IdType, String> value: newValues) {
            LinkedList<String> list = new LinkedList<>();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (entry.getKey().startsWith(value.first.type) && !entry.getValue().equals(value.second))
                    list.addLast(entry.getValue().toString());
            }
            if (!TextUtils.isEmpty(value.second))
                list.addFirst(value.second);
            int i = 0;
            for (String id : list) {
                editor.putString(value.first.type + i, id);
                // Caps each kind at ten keys, indices 0 to 9; any older values beyond that are
                // dropped.
                if (++i >= 10)
                    break;
            }
        }
        editor.apply();
        SharedInfoBackupAgent.requestBackup(context);
    }


    /**
     * Matches keys by prefix and returns their values in the map's iteration order, which need not
     * follow the numeric suffix.
     */
    public static ArrayList getIdHistory(IdType id) {
        Map<String, ?> map = DraravexApplication.get().getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getAll();
        ArrayList list = new ArrayList<String>();
        for (Map.Entry<String,?> pair : map.entrySet())
            if (pair.getKey().startsWith(id.type))
                list.add(pair.getValue().toString());
        return list;
    }
}
