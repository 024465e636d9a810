package com.draravex.djlocation;

import androidx.annotation.NonNull;

/**
 * Immutable description of one visible satellite: its svid, azimuth and elevation in degrees,
 * carrier-to-noise density, constellation and whether it is used in the fix. Lists of these move
 * both ways through GnssPositionService: into it with pushGnssSatellites and out of it with
 * gnssSatellites. equals compares every field, with floats compared by ==, and hashCode mixes the
 * floats in through their bit patterns.
 */
public final class GnssSatellite {

    final int svid;

    final float azimuthDegrees;

    final float elevationDegrees;

    final float carrierNoiseDensity;

    @NonNull
    final GnssConstellationType constellationType;

    /**
     * True when this satellite takes part in the position fix; it counts in equals and adds 1 or 0
     * to hashCode.
     */
    final boolean usedInFix;

    public GnssSatellite(
            int svid,
            float azimuthDegrees,
            float elevationDegrees,
            float carrierNoiseDensity,
            @NonNull GnssConstellationType constellationType,
            boolean usedInFix
    ) {

        this.svid = svid;
        this.azimuthDegrees = azimuthDegrees;
        this.elevationDegrees = elevationDegrees;
        this.carrierNoiseDensity = carrierNoiseDensity;
        this.constellationType = constellationType;
        this.usedInFix = usedInFix;
    }

    public int getSvid() {
        return this.svid;
    }

    public float getAzimuthDegrees() {
        return this.azimuthDegrees;
    }

    public float getElevationDegrees() {
        return this.elevationDegrees;
    }

    public float getCarrierNoiseDensity() {
        return this.carrierNoiseDensity;
    }

    @NonNull
    public GnssConstellationType getConstellationType() {
        return this.constellationType;
    }

    public boolean getUsedInFix() {
        return this.usedInFix;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GnssSatellite)) return false;
        @NonNull GnssSatellite lhs = this;
        @NonNull GnssSatellite rhs = (GnssSatellite) o;
        // Null or another type gives false; the three floats are compared with ==, and svid,
        // constellation and usedInFix must all match as well.
        return lhs.svid == rhs.svid &&
                lhs.azimuthDegrees == rhs.azimuthDegrees &&
                lhs.elevationDegrees == rhs.elevationDegrees &&
                lhs.carrierNoiseDensity == rhs.carrierNoiseDensity &&
                lhs.constellationType.equals(rhs.constellationType) &&
                lhs.usedInFix == rhs.usedInFix;
    }

    @Override
    public int hashCode() {
        // Seed 17 and multiplier 31 fold the fields in declaration order; for svid 5 and azimuth
        // 0.0f, whose bit pattern is 0, the value runs 532 and then 16492 before elevation is
        // added.
        int h = 17;
        h = h * 31 + svid;
        h = h * 31 + Float.floatToIntBits(azimuthDegrees);
        h = h * 31 + Float.floatToIntBits(elevationDegrees);
        h = h * 31 + Float.floatToIntBits(carrierNoiseDensity);
        // An enum hash is identity-based, so the final value can differ between runs and should
        // not be stored.
        h = h * 31 + constellationType.hashCode();
        h = h * 31 + (usedInFix ? 1 : 0);
        return h;
    }

    @Override
    public String toString() {
        return "GnssSatellite{" +
                "svid=" + this.svid + "," +
                "azimuthDegrees=" + this.azimuthDegrees + "," +
                "elevationDegrees=" + this.elevationDegrees + "," +
                "carrierNoiseDensity=" + this.carrierNoiseDensity + "," +
                "constellationType=" + this.constellationType + "," +
                "usedInFix=" + this.usedInFix +
                "}";
    }
}
