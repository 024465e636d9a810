/*
 * Reads a boolean stored as a string: "true" in any letter case or "1" is true, and other text is
 * false; a missing key uses defVal.
 */
package com.draravex.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class Settings {
    public static boolean getBool(String key, SharedPreferences preferences, boolean defVal) {
        String value = preferences.getString(key, defVal ? "true" : "false");
        return (value.compareToIgnoreCase("true") == 0) || (TextUtils.equals(value, "1"));
    }
}
