package com.draravex.djcore;

/**
 * Chooses which part of the settings SettingsEx.getSnapshot returns.
 */
public enum SyncMode {
    /**
     * Return settings is synchronized to external storage.
     */
    SYNC,

    /**
     * Return settings is NOT synchronized to external storage.
     */
    NO_SYNC,
}
