/*
 * Holds six track emulator settings: an EndOfTrackPolicy, a position rate, minimum and maximum
 * precision, a track offset and a start speed, each stored as passed. It has no equals or
 * hashCode, so instances compare by identity.
 */
package com.draravex.djrouting;

public final class TrackEmulatorParameters {

    /**
     * Defaults in constructor order: the LAST policy, 1.0 for the rate, 2.0 and 25.0 for the
     * precision bounds, and 0.0 for both offset and start speed.
     */
    public static final TrackEmulatorParameters DEFAULT = new TrackEmulatorParameters(EndOfTrackPolicy.LAST, 1.0F, 2.0F, 25.0F, 0.0F, 0.0F);

    final EndOfTrackPolicy autoRepeatPolicy;
    final float positionFrequencyHz;
    final float minPrecisionM;
    final float maxPrecisionM;
    final float trackOffsetM;
    final float startSpeedKph;

    /**
     * Nothing is checked here, so a minPrecisionM above maxPrecisionM or a zero rate is kept as
     * given.
     */
    public TrackEmulatorParameters(EndOfTrackPolicy autoRepeatPolicy, float positionFrequencyHz, float minPrecisionM, float maxPrecisionM, float trackOffsetM, float startSpeedKph) {
        this.autoRepeatPolicy = autoRepeatPolicy;
        this.positionFrequencyHz = positionFrequencyHz;
        this.minPrecisionM = minPrecisionM;
        this.maxPrecisionM = maxPrecisionM;
        this.trackOffsetM = trackOffsetM;
        this.startSpeedKph = startSpeedKph;
    }

    public EndOfTrackPolicy getAutoRepeatPolicy() {
        return autoRepeatPolicy;
    }
    public float getPositionFrequencyHz() {
        return positionFrequencyHz;
    }
    public float getMinPrecisionM() {
        return minPrecisionM;
    }
    public float getMaxPrecisionM() {
        return maxPrecisionM;
    }
    public float getTrackOffsetM() {
        return trackOffsetM;
    }
    public float getStartSpeedKph() {
        return startSpeedKph;
    }

    @Override
    public String toString() {
        return "TrackEmulatorParameters{autoRepeatPolicy=" + autoRepeatPolicy + ",positionFrequencyHz=" + positionFrequencyHz + ",minPrecisionM=" + minPrecisionM + ",maxPrecisionM=" + maxPrecisionM + ",trackOffsetM=" + trackOffsetM + ",startSpeedKph=" + startSpeedKph + '}';
    }
}
