/*
 * On bind, copies every SharedPreferences entry as a string into the settings snapshot. After
 * that, each settings change reported by the signal is written back to the preferences as a
 * string.
 */
package com.draravex.core;

import android.content.SharedPreferences;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.djcore.SettingsEx;

import java.util.HashMap;
import java.util.Map;

public final class CoreSettingsStorage implements SettingsEx.SettingsChangedListener
{
    private SharedPreferences prefs;
    private final SignalConnectionWrapper scSettingChanged = new SignalConnectionWrapper();

    void bind(SharedPreferences prefs, SettingsEx settings)
    {
        final HashMap<String, String> map = new HashMap<>();
        final Map<String, ?> all = prefs.getAll();
        for (String key : all.keySet())
        {
            // String.valueOf turns non-string values into text, and a null value into "null".
            map.put(key, String.valueOf(all.get(key)));
        }

        settings.setSnapshot(map);
        this.prefs = prefs;
        scSettingChanged.rebind(settings.onSettingsChanged(this));
    }

    void reset() {
        scSettingChanged.disconnect();
    }

    @Override
    public void onSettingsChanged(String name, String value, int storage)
    {
        if (prefs != null)
        {
            // The storage argument is not used; apply writes the preference in the background.
            prefs.edit().putString(name, value).apply();
        }
    }
}
