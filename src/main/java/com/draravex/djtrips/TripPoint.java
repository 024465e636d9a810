/*
 * Holds one sampled point of a trip (a label, a position, its creation time and a distance value)
 * and parcels these four values in a fixed order.
 */
package com.draravex.djtrips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.draravex.djcore.ArcPoint;

import java.util.Date;

public final class TripPoint implements Parcelable {
   final String label;
   final ArcPoint position;
   final Date created;
   final float distanceM;

   public TripPoint(@NonNull String label, @NonNull ArcPoint position, @NonNull Date created, float distanceM) {
      this.label = label; this.position = position; this.created = created; this.distanceM = distanceM;
   }
   public @NonNull String getLabel() { return label; }
   public @NonNull ArcPoint getPosition() { return position; }
   public @NonNull Date getCreated() { return created; }
   public float getDistanceM() { return distanceM; }
   @Override public String toString() {
      final StringBuilder sb = new StringBuilder("TripPoint{");
      sb.append("label=").append(label);
      sb.append(",position=").append(position);
      sb.append(",created=").append(created);
      sb.append(",distanceM=").append(distanceM);
      sb.append("}");
      return sb.toString();
   }

   public static final Creator<TripPoint> CREATOR = new Creator<TripPoint>() {
      @Override
      public TripPoint createFromParcel(Parcel in) { return new TripPoint(in); }
      @Override
      public TripPoint[] newArray(int size) { return new TripPoint[size]; }
   };

   public TripPoint(Parcel in) {
      label = in.readString();
      // Position is read inline through ArcPoint's Parcel constructor, mirroring the inline write
      // below; the timestamp read that follows depends on it consuming only its own data.
      position = new ArcPoint(in);
      // The date travels as epoch milliseconds from getTime, so it round-trips at millisecond
      // precision.
      created = new Date(in.readLong());
      distanceM = in.readFloat();
   }

   /**
    * The order here must match the Parcel constructor: label, position, time, then distance.
    */
   @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(label);
      position.writeToParcel(dest, flags);
      dest.writeLong(created.getTime());
      dest.writeFloat(distanceM);
   }
   @Override public int describeContents() { return 0; }
}
