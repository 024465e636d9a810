/*
 * Wraps a native audio service reached through a native handle. Each public operation first checks
 * that the object has not been destroyed, then forwards to a matching native method together with
 * the handle. Instances come from the native attach or resolve factories. The three
 * onStream...Changed methods hand a listener to native code and return a SignalConnection. Only
 * finalize sets the destroyed flag, and it releases the native side at most once.
 */
package com.draravex.djvoice;

import androidx.annotation.NonNull;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioService {
   /**
    * Nonzero handle to the native object, checked in the constructor and passed as the first
    * argument to each native call.
    */
   private final long nativeRef;
   /**
    * Becomes true once, in finalize; getAndSet there makes nativeDestroy run at most once, even if
    * finalize were entered twice.
    */
   private final AtomicBoolean destroyed = new AtomicBoolean(false);

   public AudioService(long nativeRef) {
      // A zero handle is rejected up front, so no native method is ever called with it.
      if (nativeRef == 0)
         throw new IllegalArgumentException("nativeRef is zero");
      this.nativeRef = nativeRef;

   }
   private native void nativeDestroy(long nativeRef);
   /**
    * Releases the native object when the garbage collector finalizes this wrapper; super.finalize
    * runs afterwards whether or not destruction happened on this call.
    */
   @Override protected void finalize() throws Throwable {
      if (!destroyed.getAndSet(true))
         nativeDestroy(nativeRef);
      super.finalize();
   }
   /**
    * Both factories are implemented natively and return the wrapper; attach also hands a
    * PlatformAudioDevice over to native code.
    */
   final public static native AudioService attach(Application app, PlatformAudioDevice platformDevice);
   final public static native AudioService resolve(Application app);
   final public @NonNull SignalConnection onStreamChanged(@NonNull StreamChangedListener listener) {
      // This is the same guard as in every public method: once the object is destroyed, the stale
      // handle must not reach native code.
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_onStreamChanged(nativeRef, listener);
   }
   private native @NonNull SignalConnection native_onStreamChanged(long nativeRef, @NonNull StreamChangedListener listener);
   public interface StreamChangedListener {
      void onStreamChanged();
   }
   final public @NonNull SignalConnection onStreamModeChanged(@NonNull StreamModeChangedListener listener) {
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_onStreamModeChanged(nativeRef, listener);
   }
   private native @NonNull SignalConnection native_onStreamModeChanged(long nativeRef, @NonNull StreamModeChangedListener listener);
   public interface StreamModeChangedListener {
      void onStreamModeChanged();
   }
   final public @NonNull SignalConnection onStreamVolumeChanged(@NonNull StreamVolumeChangedListener listener) {
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_onStreamVolumeChanged(nativeRef, listener);
   }
   private native @NonNull SignalConnection native_onStreamVolumeChanged(long nativeRef, @NonNull StreamVolumeChangedListener listener);
   public interface StreamVolumeChangedListener {
      void onStreamVolumeChanged();
   }
   private native void native_detach(long nativeRef);
   /**
    * Detaching does not mark this wrapper destroyed, so later calls still pass the guard and reach
    * native code.
    */
   final public void detach(){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      native_detach(nativeRef);
   }
   private native @NonNull byte[] native_convert(long nativeRef, @NonNull byte[] encoded_sample);
   final public @NonNull byte[] convert(@NonNull byte[] encoded_sample){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_convert(nativeRef, encoded_sample);
   }
   private native @NonNull AudioStream native_getStream(long nativeRef);
   final public @NonNull AudioStream getStream(){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_getStream(nativeRef);
   }
   private native void native_setStream(long nativeRef, @NonNull AudioStream stream);
   final public void setStream(@NonNull AudioStream stream){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      native_setStream(nativeRef, stream);
   }
   private native @NonNull AudioStreamMode native_getStreamMode(long nativeRef);
   final public @NonNull AudioStreamMode getStreamMode(){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_getStreamMode(nativeRef);
   }
   private native void native_setStreamMode(long nativeRef, @NonNull AudioStreamMode stream_mode);
   final public void setStreamMode(@NonNull AudioStreamMode stream_mode){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      native_setStreamMode(nativeRef, stream_mode);
   }
   private native @NonNull AudioStreamVolume native_getStreamVolume(long nativeRef);
   final public @NonNull AudioStreamVolume getStreamVolume(){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      return native_getStreamVolume(nativeRef);
   }
   private native void native_setStreamVolume(long nativeRef, @NonNull AudioStreamVolume stream_volume);
   final public void setStreamVolume(@NonNull AudioStreamVolume stream_volume){
      if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
      native_setStreamVolume(nativeRef, stream_volume);
   }
}
