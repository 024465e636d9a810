/*
 * Contract that a platform audio back end implements so that AudioService.attach can take it:
 * volume control, stream selection, sample playback and shutdown steps.
 */
package com.draravex.djvoice;

import androidx.annotation.NonNull;

public interface PlatformAudioDevice  {
   abstract void release();
   abstract void setVolume(int volume);
   abstract int getVolume();
   abstract void setCurrentStream(@NonNull AudioStream stream, @NonNull AudioStreamMode mode);
   abstract boolean play(@NonNull AudioSample sample);
   abstract boolean isPlaying();
   abstract void finalizeAudioPlaying();
   abstract void waitForAudioClose();
}
