/*
 * Immutable snapshot of the current GNSS position as returned by
 * GnssPositionService.gnssPositionModel, together with the GnssSourceState it was taken under.
 * Latitude, longitude, altitude, fix, used-in-fix and precision are held as strings rather than
 * numbers, so equals and hashCode compare their exact text. The same coordinate written with
 * different digits therefore gives two unequal models. EMPTY serves as the default value.
 */
package com.draravex.djlocation;

import androidx.annotation.NonNull;

public final class GnssPositionModel {

    @NonNull
    final String latitude;

    @NonNull
    final String longitude;

    @NonNull
    final String altitude;

    @NonNull
    final String fix;

    @NonNull
    final String usedInFix;

    @NonNull
    final String precision;

    /**
     * The only field that is not a string; it tells which source state the text values belong to.
     */
    @NonNull
    final GnssSourceState state;

    public GnssPositionModel(
            @NonNull String latitude,
            @NonNull String longitude,
            @NonNull String altitude,
            @NonNull String fix,
            @NonNull String usedInFix,
            @NonNull String precision,
            @NonNull GnssSourceState state
    ) {

        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.fix = fix;
        this.usedInFix = usedInFix;
        this.precision = precision;
        this.state = state;
    }

    @NonNull
    public String getLatitude() {
        return this.latitude;
    }

    @NonNull
    public String getLongitude() {
        return this.longitude;
    }

    @NonNull
    public String getAltitude() {
        return this.altitude;
    }

    @NonNull
    public String getFix() {
        return this.fix;
    }

    @NonNull
    public String getUsedInFix() {
        return this.usedInFix;
    }

    @NonNull
    public String getPrecision() {
        return this.precision;
    }

    @NonNull
    public GnssSourceState getState() {
        return this.state;
    }

    @Override
    public boolean equals(Object o) {
        // Null or another type gives false; all six strings must match by String.equals, and the
        // state must match as well.
        if (!(o instanceof GnssPositionModel)) return false;
        @NonNull GnssPositionModel lhs = this;
        @NonNull GnssPositionModel rhs = (GnssPositionModel) o;
        return lhs.latitude.equals(rhs.latitude) &&
                lhs.longitude.equals(rhs.longitude) &&
                lhs.altitude.equals(rhs.altitude) &&
                lhs.fix.equals(rhs.fix) &&
                lhs.usedInFix.equals(rhs.usedInFix) &&
                lhs.precision.equals(rhs.precision) &&
                lhs.state.equals(rhs.state);
    }

    @Override
    public int hashCode() {
        // Seed 17 and multiplier 31 fold each string's hash in declaration order and then the
        // state's enum hash, which is identity-based and can differ between runs, so the result
        // should not be stored.
        int h = 17;
        h = h * 31 + latitude.hashCode();
        h = h * 31 + longitude.hashCode();
        h = h * 31 + altitude.hashCode();
        h = h * 31 + fix.hashCode();
        h = h * 31 + usedInFix.hashCode();
        h = h * 31 + precision.hashCode();
        h = h * 31 + state.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GnssPositionModel{" +
                "latitude=" + this.latitude + "," +
                "longitude=" + this.longitude + "," +
                "altitude=" + this.altitude + "," +
                "fix=" + this.fix + "," +
                "usedInFix=" + this.usedInFix + "," +
                "precision=" + this.precision + "," +
                "state=" + this.state +
                "}";
    }

    /**
     * Default with every text field empty and the state LOCATION_DISABLED; a model equals EMPTY
     * only when all seven fields match it.
     */
    @NonNull
    public static final GnssPositionModel EMPTY = new GnssPositionModel(
            "",
            "",
            "",
            "",
            "",
            "",
            GnssSourceState.LOCATION_DISABLED
    );
}
