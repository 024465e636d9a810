/*
 * Holds a list of regions and a list of feature descriptions, stored as passed in. It has only
 * getters and toString and no equals or hashCode, so two answers compare by identity.
 */
package com.draravex.djmarket;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class MarketAnswer {
    public MarketAnswer(
        @NonNull ArrayList<Region> regions
        ,@NonNull ArrayList<FeatureInfo> features
    ) {
        this.regions = regions;
        this.features = features;
    }

    public @NonNull ArrayList<Region> getRegions() {
        return regions;
    }

    public @NonNull ArrayList<FeatureInfo> getFeatures() {
        return features;
    }

    @Override
    public @NonNull String toString() {
        return "MarketAnswer{"
            + "regions=" + regions
            + ",features=" + features
        + "}";
    }

    final @NonNull ArrayList<Region> regions;
    final @NonNull ArrayList<FeatureInfo> features;
}
