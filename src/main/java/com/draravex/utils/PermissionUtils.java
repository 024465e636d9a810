/*
 * Checks and requests Android runtime permissions from the groups the application object supplies.
 * It records in a private preferences file which permissions were ever requested. That record lets
 * getPermissionStatus tell a first-time NOT_GIVEN apart from DENIED_PERMANENTLY, and
 * requestPermissions asks only for permissions still NOT_GIVEN. It also opens the system location
 * and app-details settings screens.
 */
package com.draravex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draravex.app.DraravexApplication;

import java.util.ArrayList;
import java.util.List;

import static com.draravex.utils.PermissionUtils.PermissionStatus.ALLOWED;
import static com.draravex.utils.PermissionUtils.PermissionStatus.DENIED_PERMANENTLY;
import static com.draravex.utils.PermissionUtils.PermissionStatus.NOT_GIVEN;
import static com.draravex.utils.PermissionUtils.PermissionStatus.SHOULD_SHOW_RATIONALE;

public abstract class PermissionUtils {

    /**
     * Name of the preferences file that holds one boolean per requested permission name.
     */
    public static String STORAGE_TAG = "permissionPreference";

    public static boolean haveCorePermissions(Context context) {
        return havePermissions(context, DraravexApplication.get().getCorePermissions());
    }

    public static boolean haveLocationPermissions(Context context) {
        return havePermissions(context, DraravexApplication.get().getLocationPermissions());
    }

    public static boolean haveAllPermissions(Context context) {
        return havePermissions(context, DraravexApplication.get().getAllPermissions());
    }

    public static boolean requestPermissions(Activity activity) {
        // Uses request code 11; the activity's result callback must match it to handle this
        // request.
        return requestPermissions(activity, DraravexApplication.get().getAllPermissions(), 11);
    }

    /**
     * Returns true when a system request was sent and false when nothing was NOT_GIVEN.
     * Permissions that need a rationale or are already denied permanently are not requested here.
     * Each requested name is then marked true, which later turns a denial without rationale into
     * DENIED_PERMANENTLY.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> needToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (getPermissionStatus(activity, permission) == NOT_GIVEN)
                needToRequest.add(permission);
        }

        if (!needToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    needToRequest.toArray(new String[]{}),
                    requestCode);
            SharedPreferences sharedPreference = getPermissionPreferences(activity);
            for (String permission : needToRequest)
                sharedPreference.edit().putBoolean(permission, true).apply();
            return true;
        }
        return false;
    }

    /**
     * An empty array passes and returns true; the first permission not granted ends the check with
     * false.
     */
    public static boolean havePermissions(Context context, String[] permissions) {
        for (String permission : permissions)
            if (!hasPermissionAllowed(context, permission))
                return false;
        return true;
    }

    /**
     * Order matters: a permission the system would still show a rationale for was denied only
     * once; one asked before without a rationale counts as permanently denied.
     */
    public static PermissionStatus getPermissionStatus(Activity activity, String permission) {
        if (hasPermissionAllowed(activity, permission)) {
            return ALLOWED;
        } else {
            if (isNeededToShowRequestRationale(activity, permission))
                return SHOULD_SHOW_RATIONALE;

            // request permission has been called before
            if (isPermissionRequestedBefore(activity, permission))
                return DENIED_PERMANENTLY;

            return NOT_GIVEN;
        }
    }

    private static boolean hasPermissionAllowed(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isNeededToShowRequestRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static boolean isPermissionRequestedBefore(Activity activity, String permission) {
        return getPermissionPreferences(activity).getBoolean(permission, false);
    }

    private static SharedPreferences getPermissionPreferences(Context context) {
        return context.getSharedPreferences(STORAGE_TAG, Context.MODE_PRIVATE);
    }

    public static void launchLocationSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows this to start from a context that is not an activity; the
        // app-details screen below uses the same flag.
        context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void launchApplicationDetailsSettings(Context context) {
        context.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public enum PermissionStatus {
        ALLOWED, NOT_GIVEN, SHOULD_SHOW_RATIONALE, DENIED_PERMANENTLY
    }
}
