/*
 * Immutable parameters for DjMarket.initialize: an AtlasMode, a list of implemented feature names
 * and a download info string, with value equality and hashing.
 */
package com.draravex.djmarket;

import java.util.ArrayList;

public final class DjMarketParams {
    public DjMarketParams(AtlasMode atlasMode, ArrayList<String> implementedFeatures, String downloadInfo) {
        this.atlasMode = atlasMode;
        this.implementedFeatures = implementedFeatures;
        this.downloadInfo = downloadInfo;
    }

    public AtlasMode getAtlasMode() { return atlasMode; }

    public ArrayList<String> getImplementedFeatures() { return implementedFeatures; }

    public String getDownloadInfo() { return downloadInfo; }

    final AtlasMode atlasMode;
    final ArrayList<String> implementedFeatures;
    final String downloadInfo;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DjMarketParams)) return false;
        DjMarketParams o = (DjMarketParams) other;
        // List equality is element by element in order, so the same features in a different order
        // make the params unequal. All three fields are dereferenced and must be non-null.
        return atlasMode.equals(o.atlasMode) &&
                implementedFeatures.equals(o.implementedFeatures) &&
                downloadInfo.equals(o.downloadInfo);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the 17/31 scheme, matching the fields compared in
        // equals.
        int result = 17;
        result = 31 * result + atlasMode.hashCode();
        result = 31 * result + implementedFeatures.hashCode();
        result = 31 * result + downloadInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DjMarketParams{" +
                "atlasMode=" + atlasMode +
                ",implementedFeatures=" + implementedFeatures +
                ",downloadInfo=" + downloadInfo +
                "}";
    }
}
