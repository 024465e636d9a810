/*
 * Pairs a float progress value with a JamLevel, neither checked nor transformed by the
 * constructor; with no equals or hashCode, instances compare by identity.
 */
package com.draravex.djrouting;

import com.draravex.djjam.JamLevel;

public final class RouteProgressInfo {

    final float progress;
    final JamLevel jamLevel;

    public RouteProgressInfo(float progress, JamLevel jamLevel) {
        this.progress = progress;
        this.jamLevel = jamLevel;
    }

    public float getProgress() {
        return progress;
    }
    public JamLevel getJamLevel() {
        return jamLevel;
    }

    @Override
    public String toString() {
        return "RouteProgressInfo{progress=" + progress + ",jamLevel=" + jamLevel + '}';
    }
}
