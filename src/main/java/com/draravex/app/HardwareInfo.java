/*
 * Collects hardware and system identifiers for the running device and packs them into one
 * DeviceInfo through getDeviceInfo, the only method that combines the other readers. Each reader
 * mostly catches its own failures and falls back to an empty string, so one unreadable identifier
 * does not stop the rest. A maker, device and model string built once at class load selects
 * device-specific paths for the device ID and for the telephony service name. Hidden platform APIs
 * are reached through reflection, so a missing class or method ends up in a catch block.
 */
package com.draravex.app;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.djandroid.DeviceInfo;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HardwareInfo
{
    /**
     * Maker, device and model joined by single spaces, e.g. "maker dev model"; set once per
     * process and compared whole against the device-specific keys below.
     */
    private static final String OEMINFO;

    static {
        OEMINFO = Build.MANUFACTURER + ' ' + Build.DEVICE + ' ' + Build.MODEL;
    }

    @NonNull
    public static DeviceInfo getDeviceInfo(@NonNull Context context)
    {
        final DeviceInfo result;

        final String oeminfo = OEMINFO;
        // The third argument is always empty, and the model falls back to "Unknown" when
        // Build.MODEL is empty; the remaining string values come from the readers below, and any
        // of them can be empty.
        result = new DeviceInfo(
            oeminfo,
            TextUtils.isEmpty(Build.MODEL) ? "Unknown" : Build.MODEL,
            "",
            getDeviceId(context, oeminfo),
            getSysDeviceId(),
            getSerialNo(),
            getMac(context),
            getMacAlt(),
            getPureAndroidID(context),
            Build.VERSION.SDK_INT,
            getDeviceIDMediatek(),
            DraravexApplication.get().useInternalRootCerts()
        );
        return result;
    }

    /**
     * Tries sources in order and returns the first non-empty one: special handling for two exact
     * device strings, then a reflected getDeviceIdGemini, then TelephonyManager.getDeviceId, then
     * the iphonesubinfo service; for the first device string the property is returned as is, even
     * when empty.
     */
    private static String getDeviceId(@NonNull Context context, @NonNull String oeminfo)
    {
        String result1 = "";
        if (oeminfo.equals("Draravex T787-4G T787-4G")) {
            final String imeiLteModule = getSystemProperty("persist.sys.imei");
            return imeiLteModule;
        }
        else if (oeminfo.equals("bwic ums512_1h10 K5")) {
            // If this setting is empty or missing, the device falls through to the generic
            // telephony path below.
            String vehicleTuid = Settings.System.getString(context.getContentResolver(), "vehicle_tuid");
            if (!TextUtils.isEmpty(vehicleTuid)) {
                return vehicleTuid;
            }
        }
        try {
            final String servicename = getTelephonyManagerServiceName(oeminfo);
            // A service object that is not a TelephonyManager throws ClassCastException here, and
            // the outer catch turns that into an empty result.
            final TelephonyManager manager = (TelephonyManager) getService(context, servicename);
            if (manager == null) {
                return result1;
            }
            try {
                final Method[] methods = manager.getClass().getMethods();
                for (final Method m : methods) {
                    final String name = m.getName();
                    if (name.equals("getDeviceIdGemini")) {
                        // Only the first public method with that name is used, with argument 0; if
                        // its parameters don't fit, invoke throws and the catch below clears the
                        // result.
                        result1 = (String) m.invoke(manager, Integer.valueOf(0));
                        // The value is only trusted if a second query returns the same
                        if (!TextUtils.equals(result1, (String) m.invoke(manager, Integer.valueOf(0)))) {
                            result1 = "";
                        }
                        break;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                result1 = "";
            }
            try {
                if (TextUtils.isEmpty(result1)) {
                    // Skipped from Android 10 (Q) on, leaving the iphonesubinfo fallback below to
                    // decide.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        result1 = manager.getDeviceId();
                        if (result1 == null) {
                            result1 = "";
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                result1 = "";
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            result1 = "";
        }
        // Last fallback: the iphonesubinfo system service is queried by reflection for a
        // no-argument getDeviceId; if getSystemService returns null, the empty result is returned.
        if (TextUtils.isEmpty(result1)) {
            try {
                final Object service2 = getService(context, "iphonesubinfo");
                if (service2 == null) {
                    return result1;
                }
                final Method method2 = service2.getClass().getMethod("getDeviceId", (Class<?>[]) new Class[0]);
                final String iderror = (String) method2.invoke(service2, new Object[0]);
                if (iderror != null) {
                    result1 = iderror;
                }
                else {
                    result1 = "";
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                result1 = "";
            }
        }
        return result1;
    }

    @Nullable
    private static Object getService(@NonNull Context context, @NonNull String name)
    {
        return context.getSystemService(name);
    }

    @NonNull
    private static String getTelephonyManagerServiceName(@Nullable String oeminfo)
    {
        // The map is rebuilt on every call; any oeminfo not listed, including null, selects the
        // standard "phone" service.
        final Map<String, String> map = new HashMap<String, String>(){{
            put("GLOBUSGPS GL-700 GL-700", "phone1");
        }};
        if (map.containsKey(oeminfo)) {
            return map.get(oeminfo);
        }
        return "phone";
    }

    @NonNull
    public static String getSysDeviceId()
    {
        return getSystemProperty("sys.device.id");
    }

    /**
     * android.os.SystemProperties isn't in the public SDK, so get is reached by reflection; any
     * failure, such as the class or method not being found, yields an empty string.
     */
    @NonNull
    private static String getSystemProperty(@NonNull String propName)
    {
        try {
            final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            final Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            return (String) getMethod.invoke(null, propName);
        }
        catch (Exception ignore) {
            return "";
        }
    }

    @NonNull
    public static String getSerialNo()
    {
        return getSystemProperty("ro.serialno");
    }

    @NonNull
    public static String getMac(@NonNull Context context)
    {
        // The MAC address from WifiManager is not read on Android 12+
        String result = "";
        // A null WifiManager or connection info throws NullPointerException here, which the catch
        // maps to an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                final WifiManager wifiManager = (WifiManager) getService(context, Context.WIFI_SERVICE);
                final WifiInfo connInfo = wifiManager.getConnectionInfo();
                result = connInfo.getMacAddress();
                if (TextUtils.isEmpty(result)) {
                    result = "";
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
        }
        return result;
    }

    @NonNull
    public static String getMacAlt()
    {
        String result = "";
        try {
            // getNetworkInterfaces can return null, in which case Collections.list throws and the
            // catch returns an empty string.
            final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (final NetworkInterface nif : interfaces) {
                // Only the first interface named wlan0 is used; with no such interface, or with a
                // null hardware address, the result is an empty string.
                if (nif.getName().equals("wlan0")) {
                    final StringBuilder result2 = new StringBuilder();
                    final byte[] array = nif.getHardwareAddress();
                    if (array != null) {
                        for (int i = 0; i < array.length; ++i) {
                            if (i != 0) {
                                result2.append(":");
                            }
                            // Formatter prints a negative byte as its unsigned value, so the bytes
                            // {0x02, 0x1A, (byte) 0xFF} become "02:1a:ff".
                            result2.append(String.format("%02x", array[i]));
                        }
                    }
                    result = result2.toString();
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    @NonNull
    public static String getPureAndroidID(@NonNull Context context)
    {
        try {
            // A null or empty android_id is normalized to an empty string.
            final String result = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return TextUtils.isEmpty(result) ? "" : result;
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    public static String getDeviceIDMediatek()
    {
        try {
            // If this class isn't present, Class.forName throws and the final return yields an
            // empty string.
            Class<?> telephonyManagerEx = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            Object TelephonyManagerEx = null;
            Method[] methodarray = telephonyManagerEx.getMethods();
            for (Method method : methodarray) {
                String methodName = method.getName();
                // The first public method named getDefault is invoked with a null receiver and no
                // arguments; if it isn't static or needs arguments, invoke throws and the method
                // returns empty.
                if (methodName.equals("getDefault")) {
                    TelephonyManagerEx = method.invoke(null);
                    break;
                }
            }
            if (TelephonyManagerEx != null) {
                methodarray = telephonyManagerEx.getMethods();
                for (Method method : methodarray) {
                    // Only the first method named getDeviceId is tried, with argument 0, and its
                    // result or an empty string is returned at once; if no such method exists,
                    // control reaches the final return.
                    if (method.getName().equals("getDeviceId")) {
                        String mDeviceId = (String) method.invoke(TelephonyManagerEx, 0);
                        if (!TextUtils.isEmpty(mDeviceId)) {
                            return mDeviceId;
                        }
                        return "";
                    }
                }
            }
            else {
                return "";
            }
        }
        catch (Exception ignored) {
        }
        return "";
    }
}
