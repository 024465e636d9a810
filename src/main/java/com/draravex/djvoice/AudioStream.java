/*
 * Lists output stream types, maps each one to a string resource for display, and parcels them by
 * constant name.
 */
package com.draravex.djvoice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.draravex.R;

// Output audio stream type.
public enum AudioStream implements Parcelable{
   MUSIC,
   SYSTEM,
   ALARM,
   NOTIFICATION,
   RING;

   public static final Creator<AudioStream> CREATOR = new Creator<AudioStream>() {
      @Override
      public AudioStream createFromParcel(Parcel in) { return AudioStream.valueOf(in.readString()); }
      @Override
      public AudioStream[] newArray(int size) {return new AudioStream[size];}
   };

   @StringRes
   public int getLabelId(){
      switch (this) {
         case MUSIC : return R.string.audio_stream_music;
         case SYSTEM : return R.string.audio_stream_system;
         case ALARM : return R.string.audio_stream_alarm;
         case NOTIFICATION : return R.string.audio_stream_notification;
         case RING : return R.string.audio_stream_ring;
         default:
            break;
      }
      // Reached only if a constant is added without a case; 0 is not a valid resource id.
      return 0;
   }

   @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(name()); }
   @Override public int describeContents() { return 0; }
}
