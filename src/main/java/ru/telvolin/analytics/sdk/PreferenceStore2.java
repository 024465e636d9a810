/*
 * Contract for reading and writing string values by key, with an enabled flag.
 */
package ru.telvolin.analytics.sdk;

public interface PreferenceStore2 {
    String getValue(String key, String defaultValue);

    boolean isEnabled();

    boolean putValue(String key, String value);
}
