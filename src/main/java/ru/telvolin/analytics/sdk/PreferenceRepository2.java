package ru.telvolin.analytics.sdk;

public interface PreferenceRepository2 {
    /**
     * Suspend-style call; the result arrives through the continuation.
     */
    Object log(OwnerContinuation ownerContinuation);

    PreferenceStore getStore();
}
