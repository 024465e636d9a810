/*
 * Immutable settings holding an offline switch, a locale override and a maps path, all read
 * through getters.
 */
package com.draravex.djandroid;

import com.draravex.djcore.DraravexLocale;

public final class GoogleParams {

    /**
     * This class only stores the flag and does not act on it itself.
     */
    final boolean forceOffline;
    final DraravexLocale forceLocale;
    final String mapsPath;

    /**
     * No value is checked, so a null locale or path is stored as given and printed as "null" by
     * toString.
     */
    public GoogleParams(
        boolean forceOffline,
        DraravexLocale forceLocale,
        String mapsPath
    ) {
        this.forceOffline = forceOffline;
        this.forceLocale = forceLocale;
        this.mapsPath = mapsPath;
    }

    public boolean getForceOffline() {
        return this.forceOffline;
    }

    public DraravexLocale getForceLocale() {
        return this.forceLocale;
    }

    public String getMapsPath() {
        return this.mapsPath;
    }

    @Override
    public String toString() {
        return "GoogleParams{" +
            "forceOffline=" + this.forceOffline +
            ",forceLocale=" + this.forceLocale +
            ",mapsPath=" + this.mapsPath +
            "}";
    }
}
