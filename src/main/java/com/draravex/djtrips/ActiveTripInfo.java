/*
 * Holds an active-trip status together with the trip it describes, where the trip may be absent.
 */
package com.draravex.djtrips;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActiveTripInfo {
   final ActiveTripStatus status;
   final TripInfo info;
   /**
    * Shared default for the disabled state; its info is null, so callers of getInfo must handle
    * null even here.
    */
   public static final ActiveTripInfo EMPTY = new ActiveTripInfo(ActiveTripStatus.DISABLED, null);

   public ActiveTripInfo(@NonNull ActiveTripStatus status, @Nullable TripInfo info) {this.status = status; this.info = info;}

   public @NonNull ActiveTripStatus getStatus() { return status; }
   public @Nullable TripInfo getInfo() { return info; }
   @Override public String toString() {
      final StringBuilder sb = new StringBuilder("ActiveTripInfo{");
      sb.append("status=").append(status);
      sb.append(",info=").append(info);
      sb.append("}");
      return sb.toString();
   }
}
