package ru.telvolin.analytics.sdk;

/**
 * Preference access: reading returns at once, while saving is suspending.
 */
public interface PreferenceRepository {
    PreferenceEntity getPreference();

    Object savePreference(PreferenceEntity preferenceEntity, SuspendContinuation2 continuation);
}
