/*
 * Holds one alternative route offer: the RouteModel, a balloon point, a float distance on the
 * active route, a whole-minute difference and a message. All five fields are final. equals and
 * hashCode cover each one and dereference route, balloonPt and message, so those three must be
 * non-null for either method to work.
 */
package com.draravex.djrouting;

import com.draravex.djcore.ArcPoint;

public final class AlternativeState {
    public AlternativeState(RouteModel route,
                     ArcPoint balloonPt,
                     float distOnActive,
                     int diffInMin,
                     String message) {
        this.route = route;
        this.balloonPt = balloonPt;
        this.distOnActive = distOnActive;
        this.diffInMin = diffInMin;
        this.message = message;
    }

    public RouteModel getRoute() { return this.route; }

    public ArcPoint getBalloonPt() { return this.balloonPt; }

    public float getDistOnActive() { return this.distOnActive; }

    public int getDiffInMin() { return this.diffInMin; }

    public String getMessage() { return this.message; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AlternativeState))
            return false;
        AlternativeState o = (AlternativeState)obj;
        return this.route.equals(o.route)
                && this.balloonPt.equals(o.balloonPt)
                && this.distOnActive == o.distOnActive
                && this.diffInMin == o.diffInMin
                && this.message.equals(o.message);
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h*31 + this.route.hashCode();
        h = h*31 + this.balloonPt.hashCode();
        // Hashes the float's raw bit pattern, so every bit of the stored distance affects the
        // result.
        h = h*31 + Float.floatToIntBits(this.distOnActive);
        // diffInMin is already an int and is added directly; a difference of -3 adds -3 to h*31.
        h = h*31 + this.diffInMin;
        h = h*31 + this.message.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AlternativeState{" +
                "route=" + route +
                ",balloonPt=" + balloonPt +
                ",distOnActive=" + distOnActive +
                ",diffInMin=" + diffInMin +
                ",message=" + message +
                "}";
    }

    final RouteModel route;
    final ArcPoint balloonPt;
    final float distOnActive;
    final int diffInMin;
    final String message;
}
