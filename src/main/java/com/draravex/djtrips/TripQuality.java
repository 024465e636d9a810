package com.draravex.djtrips;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detailed trip quality information
 */
public final class TripQuality implements Parcelable {
   /** Default quality: full score, no violations */
   public static final TripQuality DEFAULT = new TripQuality(100, 0, 0, 0, 0);
   final int quality;
   final int overspeedViolations;
   final int sharpBraking;
   final int sharpAccelerations;
   final int sharpTurns;
   /**
    * Constructs TripQuality
    * @param quality driving quality in percents
    * @param overspeedViolations overspeed violations count
    * @param sharpBraking sharp braking count (forward accelerations, rate decreasing)
    * @param sharpAccelerations sharp acceleration count (forward accelerations, rate increasing)
    * @param sharpTurns sharp cornering count
    */
   public TripQuality(int quality, int overspeedViolations, int sharpBraking, int sharpAccelerations, int sharpTurns) {
      this.quality = quality;
      this.overspeedViolations = overspeedViolations;
      this.sharpBraking = sharpBraking;
      this.sharpAccelerations = sharpAccelerations;
      this.sharpTurns = sharpTurns;
   }

   /**
    * @return driving quality in percents
    */
   public int getQuality() { return quality; }
   /**
    * @return overspeed violations count
    */
   public int getOverspeedViolations() { return overspeedViolations; }
   /**
    * @return sharp braking count (forward accelerations, rate decreasing)
    */
   public int getSharpBraking() { return sharpBraking; }
   /**
    * @return sharp acceleration count (forward accelerations, rate increasing)
    */
   public int getSharpAccelerations() { return sharpAccelerations; }

   /**
    * @return sharp cornering count
    */
   public int getSharpTurns() { return sharpTurns; }
   @Override public String toString() {
      final StringBuilder sb = new StringBuilder("TripQuality{");
      sb.append("quality=").append(quality);
      sb.append(",overspeedViolations=").append(overspeedViolations);
      sb.append(",sharpBraking=").append(sharpBraking);
      sb.append(",sharpAccelerations=").append(sharpAccelerations);
      sb.append(",sharpTurns=").append(sharpTurns);
      sb.append("}");
      return sb.toString();
   }

   public static final Creator<TripQuality> CREATOR = new Creator<TripQuality>() {
      @Override public TripQuality createFromParcel(Parcel in) { return new TripQuality(in);}
      @Override public TripQuality[] newArray(int size) {return new TripQuality[size];}
   };
   /**
    * Reads the five counters in the same order writeToParcel writes them; both sides must change
    * together.
    */
   public TripQuality(Parcel in) {
      quality = in.readInt();
      overspeedViolations = in.readInt();
      sharpBraking = in.readInt();
      sharpAccelerations = in.readInt();
      sharpTurns = in.readInt();
   }
   /**
    * TripInfo calls this directly to embed quality inline, so any change to this layout also
    * changes the TripInfo parcel.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(quality);
      dest.writeInt(overspeedViolations);
      dest.writeInt(sharpBraking);
      dest.writeInt(sharpAccelerations);
      dest.writeInt(sharpTurns);
   }
   @Override public int describeContents() { return 0; }
}
