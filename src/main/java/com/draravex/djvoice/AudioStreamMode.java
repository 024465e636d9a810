/*
 * Maps each mode for the background audio stream to a string resource for display and parcels the
 * mode by its constant name.
 */
package com.draravex.djvoice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.draravex.R;

// Output mode for the background audio stream.
public enum AudioStreamMode implements Parcelable {
   /// Do nothing
   NOTHING,
   /// Decrease volume
   MUFFLE,
   /// Pause the stream
   PAUSE;

   public static final Creator<AudioStreamMode> CREATOR = new Creator<AudioStreamMode>() {
      @Override
      public AudioStreamMode createFromParcel(Parcel in) { return AudioStreamMode.valueOf(in.readString()); }
      @Override
      public AudioStreamMode[] newArray(int size) {return new AudioStreamMode[size];}
   };

   @StringRes
   public int getLabelId() {
      switch (this) {
         case NOTHING : return R.string.audio_stream_mode_nothing;
         case MUFFLE : return R.string.audio_stream_mode_muffle;
         case PAUSE : return R.string.audio_stream_mode_pause;
         default:
            break;
      }
      // Fallback for a constant with no case above; callers get 0, which names no string resource.
      return 0;
   }

   @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(name()); }
   @Override public int describeContents() { return 0; }
}
