/*
 * Immutable state of the feature list (a FeaturesStatus, the FeatureModel list and an optional
 * Result error), compared and hashed by value.
 */
package com.draravex.djmarket;

import com.draravex.djcore.Result;

import java.util.ArrayList;

public final class FeaturesState {
    public FeaturesState(FeaturesStatus status, ArrayList<FeatureModel> features, Result error) {
        this.status = status;
        this.features = features;
        this.error = error;
    }

    public FeaturesStatus getStatus() { return status; }

    public ArrayList<FeatureModel> getFeatures() { return features; }

    public Result getError() { return error; }

    final FeaturesStatus status;
    final ArrayList<FeatureModel> features;
    final Result error;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FeaturesState)) return false;
        FeaturesState o = (FeaturesState) other;
        // status and features must be non-null, while error may be null; two states with no error
        // are equal when the other fields match.
        return status.equals(o.status) &&
                features.equals(o.features) &&
                ((error == null && o.error == null) ||
                        (error != null && error.equals(o.error)));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + status.hashCode();
        result = 31 * result + features.hashCode();
        // A null error contributes 0, keeping the hash consistent with equals treating two null
        // errors as equal.
        result = 31 * result + (error == null ? 0 : error.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FeaturesState{" +
                "status=" + status +
                ",features=" + features +
                ",error=" + error +
                "}";
    }
}
