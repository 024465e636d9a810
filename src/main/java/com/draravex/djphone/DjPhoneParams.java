/*
 * Carries three startup settings: an offline flag, a locale to force and a maps path. All three
 * are final and set once in the constructor. It defines no equals or hashCode, so two instances
 * holding equal values still compare unequal.
 */
package com.draravex.djphone;

import com.draravex.djcore.DraravexLocale;

public final class DjPhoneParams {
    public DjPhoneParams(boolean forceOffline,
                  DraravexLocale forceLocale,
                  String mapsPath) {
        this.forceOffline = forceOffline;
        this.forceLocale = forceLocale;
        this.mapsPath = mapsPath;
    }

    public boolean getForceOffline() { return this.forceOffline; }

    public DraravexLocale getForceLocale() { return this.forceLocale; }

    public String getMapsPath() { return this.mapsPath; }

    @Override
    public String toString() {
        return "DjPhoneParams{" +
                "forceOffline=" + forceOffline +
                ",forceLocale=" + forceLocale +
                ",mapsPath=" + mapsPath +
                "}";
    }

    /**
     * Package-private finals that same-package code may read directly, bypassing the getters.
     */
    final boolean forceOffline;
    final DraravexLocale forceLocale;
    final String mapsPath;
}
