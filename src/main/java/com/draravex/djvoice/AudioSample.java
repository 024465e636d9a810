/*
 * Carries one chunk of audio for playback, described by its frequency, bits per sample and channel
 * count, plus a byte buffer and a position value.
 */
package com.draravex.djvoice;

import androidx.annotation.NonNull;

public final class AudioSample {
   final int frequency;
   final int bitsPerSample;
   final int channels;
   /**
    * Stored by reference: getData returns this same array, so writes made by the caller or by a
    * player show through in this object.
    */
   final byte[]  data;
   final int pos;

   public AudioSample(int frequency, int bitsPerSample, int channels, @NonNull byte[] data, int pos) {
      this.frequency = frequency; this.bitsPerSample = bitsPerSample; this.channels = channels;
      this.data = data; this.pos = pos;
   }
   public int getFrequency() { return frequency; }
   public int getBitsPerSample() { return bitsPerSample; }
   public int getChannels() { return channels; }
   public @NonNull byte[] getData() { return data; }
   public int getPos() { return pos; }
   @Override public String toString() {
      final StringBuilder sb = new StringBuilder("AudioSample{");
      sb.append("frequency=").append(frequency);
      sb.append(",bitsPerSample=").append(bitsPerSample);
      sb.append(",channels=").append(channels);
      sb.append(",data=").append(data);
      sb.append(",pos=").append(pos);
      sb.append("}");
      return sb.toString();
   }
}
