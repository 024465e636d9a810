/*
 * Bundles statistics aggregated over trips for display. It holds a mileage and an average speed as
 * core value types, the total time and the time in jams as ready-made strings, and integer
 * counters for violations broken down by kind. It is a plain holder with no parceling: values are
 * passed in once through the constructor and only read afterwards.
 */
package com.draravex.djtrips;

import androidx.annotation.NonNull;

import com.draravex.djcore.DistanceValue;
import com.draravex.djcore.SpeedValue;

public final class TripsStatisticsModel {
   final DistanceValue mileageKm;
   final SpeedValue avgSpeedKmH;
   /**
    * Pre-formatted text, so this class does no time formatting itself; callers supply the display
    * strings.
    */
   final String printTotalTime;
   final String printTimeInJams;
   /**
    * A total kept apart from the four per-kind counters below; nothing here derives it from their
    * sum or checks it against that sum.
    */
   final int violations;
   final int overspeedViolations;
   final int sharpBraking;
   final int sharpAccelerations;
   final int sharpTurns;
   public TripsStatisticsModel(@NonNull DistanceValue mileageKm, @NonNull SpeedValue avgSpeedKmH,
                                          @NonNull String printTotalTime, @NonNull String printTimeInJams,
                                          int violations, int overspeedViolations,
                                          int sharpBraking, int sharpAccelerations, int sharpTurns) {
      this.mileageKm = mileageKm; this.avgSpeedKmH = avgSpeedKmH;
      this.printTotalTime = printTotalTime; this.printTimeInJams = printTimeInJams;
      this.violations = violations;
      this.overspeedViolations = overspeedViolations;
      this.sharpBraking = sharpBraking;
      this.sharpAccelerations = sharpAccelerations;
      this.sharpTurns = sharpTurns;
   }
   public @NonNull DistanceValue getMileageKm() { return mileageKm; }
   public @NonNull SpeedValue getAvgSpeedKmH() { return avgSpeedKmH; }
   public @NonNull String getPrintTotalTime() { return printTotalTime; }
   public @NonNull String getPrintTimeInJams() { return printTimeInJams; }
   public int getViolations() { return violations; }
   public int getOverspeedViolations() { return overspeedViolations; }
   public int getSharpBraking() { return sharpBraking; }
   public int getSharpAccelerations() { return sharpAccelerations; }
   public int getSharpTurns() { return sharpTurns; }
   /**
    * Lists every field in declaration order for logging; DistanceValue and SpeedValue appear
    * through their own toString.
    */
   @Override public String toString() {
      final StringBuilder sb = new StringBuilder("TripsStatisticsModel{");
      sb.append("mileageKm=").append(mileageKm);
      sb.append(",avgSpeedKmH=").append(avgSpeedKmH);
      sb.append(",printTotalTime=").append(printTotalTime);
      sb.append(",printTimeInJams=").append(printTimeInJams);
      sb.append(",violations=").append(violations);
      sb.append(",overspeedViolations=").append(overspeedViolations);
      sb.append(",sharpBraking=").append(sharpBraking);
      sb.append(",sharpAccelerations=").append(sharpAccelerations);
      sb.append(",sharpTurns=").append(sharpTurns);
      sb.append("}");
      return sb.toString();
   }
}
