/*
 * Holds one recorded trip's summary values, its list of points and its quality scores, and moves
 * them across Android Parcels. writeToParcel emits the fields in a fixed order and the Parcel
 * constructor reads them back in exactly that order. The points list goes through TripPoint's own
 * parceling and the quality block through TripQuality's, so a new field must be added at the same
 * position in both methods.
 */
package com.draravex.djtrips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TripInfo implements Parcelable {
   final long uniqueId;
   final String title;
   final int totalTimeS;
   final float distanceInMeters;
   final int avgSpeedKmH;
   final int colorId;
   /**
    * Held by reference, not copied; getPoints returns this same list, so changes made through it
    * show in this object.
    */
   final ArrayList<TripPoint> points;
   final boolean visible;
   final boolean locked;
   final boolean active;
   final TripQuality quality;

   public TripInfo(long uniqueId, @NonNull String title, int totalTimeS, float distanceInMeters,
                              int avgSpeedKmH, int colorId, @NonNull ArrayList<TripPoint> points,
                              boolean visible, boolean locked, boolean active, @NonNull TripQuality quality){
      this.uniqueId = uniqueId; this.title = title; this.totalTimeS = totalTimeS;
      this.distanceInMeters = distanceInMeters; this.avgSpeedKmH = avgSpeedKmH;
      this.colorId = colorId; this.points = points; this.visible = visible; this.locked = locked;
      this.active = active; this.quality = quality;
   }

   public long getUniqueId() { return uniqueId; }
   public @NonNull String getTitle() { return title; }
   public int getTotalTimeS() { return totalTimeS; }
   public float getDistanceInMeters() { return distanceInMeters; }
   public int getAvgSpeedKmH() { return avgSpeedKmH; }
   public int getColorId() { return colorId; }
   public @NonNull ArrayList<TripPoint> getPoints() { return points; }
   public boolean getVisible() { return visible; }
   public boolean getLocked() { return locked; }
   public boolean getActive() { return active; }
   public @NonNull TripQuality getQuality() { return quality; }
   @Override public String toString() {
      final StringBuilder sb = new StringBuilder("TripInfo{");
      sb.append("uniqueId=").append(uniqueId);
      sb.append(",title=").append(title);
      sb.append(",totalTimeS=").append(totalTimeS);
      sb.append(",distanceInMeters=").append(distanceInMeters);
      sb.append(",avgSpeedKmH=").append(avgSpeedKmH);
      sb.append(",colorId=").append(colorId);
      sb.append(",points=").append(points);
      sb.append(",visible=").append(visible);
      sb.append(",locked=").append(locked);
      sb.append(",active=").append(active);
      sb.append(",quality=").append(quality);
      sb.append("}");
      return sb.toString();
   }

   /**
    * Lets Parcel-based code rebuild a TripInfo; newArray only allocates an array of nulls of the
    * given size.
    */
   public static final Creator<TripInfo> CREATOR = new Creator<TripInfo>() {
      @Override
      public TripInfo createFromParcel(Parcel in) { return new TripInfo(in); }

      @Override
      public TripInfo[] newArray(int size) { return new TripInfo[size]; }
   };

   /**
    * Reads mirror writeToParcel: a long, a string, four numeric fields, the list, three flag
    * bytes, then the quality block; any mismatch shifts every later read.
    */
   public TripInfo(Parcel in) {
      uniqueId = in.readLong();
      title = in.readString();
      totalTimeS = in.readInt();
      distanceInMeters = in.readFloat();
      avgSpeedKmH = in.readInt();
      colorId = in.readInt();
      points = new ArrayList<>();
      // Fills the freshly created list; each element is recreated through its own CREATOR, found
      // with this class loader.
      in.readList(points, TripInfo.class.getClassLoader());
      // Booleans travel as single bytes: any nonzero byte reads as true, matching the 1 or 0
      // written below.
      visible = in.readByte() != 0;
      locked = in.readByte() != 0;
      active = in.readByte() != 0;
      // Quality is read inline from the same parcel rather than as a separate Parcelable value, so
      // it must stay last, as it is in writeToParcel.
      quality = new TripQuality(in);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(uniqueId);
      dest.writeString(title);
      dest.writeInt(totalTimeS);
      dest.writeFloat(distanceInMeters);
      dest.writeInt(avgSpeedKmH);
      dest.writeInt(colorId);
      dest.writeList(points);
      dest.writeByte((byte) (visible ? 1 : 0));
      dest.writeByte((byte) (locked ? 1 : 0));
      dest.writeByte((byte) (active ? 1 : 0));
      quality.writeToParcel(dest, flags);
   }

   @Override public int describeContents() { return 0; }
}
