/*
 * Immutable jam snapshot that combines a JamLevel, an int severity and a JamStatus, compared field
 * by field through equals and hashCode. EMPTY supplies a shared default value.
 */
package com.draravex.djjam;

import androidx.annotation.NonNull;

public final class JamState {

    @NonNull
    final JamLevel jamLevel;

    final int jamSeverity;

    @NonNull
    final JamStatus jamStatus;

    public JamState(
            @NonNull JamLevel jamLevel,
            int jamSeverity,
            @NonNull JamStatus jamStatus
    ) {

        this.jamLevel = jamLevel;
        this.jamSeverity = jamSeverity;
        this.jamStatus = jamStatus;
    }

    @NonNull
    public JamLevel getJamLevel() {
        return this.jamLevel;
    }

    public int getJamSeverity() {
        return this.jamSeverity;
    }

    @NonNull
    public JamStatus getJamStatus() {
        return this.jamStatus;
    }

    @Override
    public boolean equals(Object o) {
        // Null or another type gives false; the two enum fields and the severity must all match.
        if (!(o instanceof JamState)) return false;
        @NonNull JamState lhs = this;
        @NonNull JamState rhs = (JamState) o;
        return lhs.jamLevel.equals(rhs.jamLevel) &&
                lhs.jamSeverity == rhs.jamSeverity &&
                lhs.jamStatus.equals(rhs.jamStatus);
    }

    @Override
    public int hashCode() {
        // Seed 17 and multiplier 31 fold level, severity and status in that order. Enum hash codes
        // are identity-based, so the result can differ between runs and should not be stored.
        int h = 17;
        h = h * 31 + jamLevel.hashCode();
        h = h * 31 + jamSeverity;
        h = h * 31 + jamStatus.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "JamState{" +
                "jamLevel=" + this.jamLevel + "," +
                "jamSeverity=" + this.jamSeverity + "," +
                "jamStatus=" + this.jamStatus +
                "}";
    }

    /**
     * Default with UNKNOWN level, severity 1 and DISABLED status; because equals compares values,
     * a state built with those same three values equals EMPTY.
     */
    @NonNull
    public static final JamState EMPTY = new JamState(
            JamLevel.UNKNOWN,
            1,
            JamStatus.DISABLED
    );
}
