/*
 * Immutable holder for a maps path, a locale and a common build flag, all read through getters.
 */
package com.draravex.djandroid;

import com.draravex.djcore.DraravexLocale;

public final class MtsParams {

    final String mapsPath;
    final DraravexLocale locale;
    final boolean isCommonBuild;

    /**
     * Values are stored exactly as given, so a null path or locale stays null and prints as
     * "null".
     */
    public MtsParams(
        String mapsPath,
        DraravexLocale locale,
        boolean isCommonBuild
    ) {
        this.mapsPath = mapsPath;
        this.locale = locale;
        this.isCommonBuild = isCommonBuild;
    }

    public String getMapsPath() {
        return this.mapsPath;
    }

    public DraravexLocale getLocale() {
        return this.locale;
    }

    public boolean getIsCommonBuild() {
        return this.isCommonBuild;
    }

    @Override
    public String toString() {
        return "MtsParams{" +
            "mapsPath=" + this.mapsPath +
            ",locale=" + this.locale +
            ",isCommonBuild=" + this.isCommonBuild +
            "}";
    }
}
