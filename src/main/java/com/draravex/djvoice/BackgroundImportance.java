/*
 * Maps each level of which spoken hints play in the background to a string resource and parcels
 * the level by its constant name.
 */
package com.draravex.djvoice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.draravex.R;

public enum BackgroundImportance implements Parcelable {
   /// Do nothing
   NOTHING,
   /// Play primary spoken hints only
   ONLY_PRIMARY,
   /// Play all spoken hints
   ALL;

   public static final Creator<BackgroundImportance> CREATOR = new Creator<BackgroundImportance>() {
      @Override
      public BackgroundImportance createFromParcel(Parcel in) { return BackgroundImportance.valueOf(in.readString()); }
      @Override
      public BackgroundImportance[] newArray(int size) {return new BackgroundImportance[size];}
   };

   @StringRes
   public int getLabelId() {
      switch (this) {
         case NOTHING : return R.string.background_importance_nothing;
         case ONLY_PRIMARY : return R.string.background_importance_only_primary;
         case ALL : return R.string.background_importance_all;
         default:
            break;
      }
      // Reached only by a constant that lacks a case; 0 means no string resource.
      return 0;
   }

   @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(name()); }
   @Override public int describeContents() { return 0; }
}
