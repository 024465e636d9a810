package com.draravex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.draravex.R;
import com.draravex.djmap.Theme;

public abstract class ThemeHelper {

    /**
     * When setting themes, the theme id and the theme code are used.
     * The theme id is specified in resources and is used by Android.
     * The theme code is used to persistently save the theme selection.
     */

    /**
     * Returns theme id for a given theme code.
     *
     * @param code theme code
     * @return theme id
     */
    private static int themeResIdFromCode(int code) {
        // Code 2 means night; any other stored code, including unknown ones, falls back to the day
        // theme.
        return code == 2 ?
                R.style.AppThemeNight :
                R.style.AppThemeDay;
    }

    /**
     * Returns theme code for a theme id.
     *
     * @param id theme id
     * @return theme code
     */
    private static int themeCodeFromResId(int id) {
        // Any resource id other than the night theme is saved as code 1, day.
        return id == R.style.AppThemeNight ?
                2 :
                1;
    }

    /**
     * Returns theme id from a persistent save.
     *
     * @param context
     * @return theme id
     */
    public static int getThemeResId(@NonNull Context context) {
        // With nothing saved the default code 1 gives the day theme.
        return themeResIdFromCode(getPrefs(context).getInt("theme_code", 1));
    }

    /**
     * Persistently saves the theme identifier.
     *
     * @param context
     * @param themeId theme id
     */
    public static void saveTheme(@NonNull Context context, int themeId) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("theme_code", themeCodeFromResId(themeId));
        // Written synchronously so the choice is on disk before a restart that applies it.
        editor.commit();
    }

    /**
     * Returns theme id for provided theme.
     *
     * @param theme theme
     * @return theme id for provided theme
     */
    public static int getThemeResId(@NonNull Theme theme) {
        // Any theme other than DAY is treated as night.
        return theme == Theme.DAY ? R.style.AppThemeDay : R.style.AppThemeNight;
    }

    /**
     * Returns true if the theme is light theme.
     *
     * @return true if theme is light
     */
    public static boolean isLightTheme(@NonNull Context context) {
        return getThemeResId(context) == R.style.AppThemeDay;
    }

    // Get shared preferences
    private static SharedPreferences getPrefs(@NonNull Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
