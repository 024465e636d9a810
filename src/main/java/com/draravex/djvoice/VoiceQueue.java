/*
 * Java handle onto a native voice queue object, addressed by a nonzero long reference that each
 * native call receives as its first argument. Instances come from the static native resolve for an
 * Application, or from the constructor with a raw reference. Each public method first checks the
 * destroyed flag, throwing IllegalStateException once it is set, and then forwards to a private
 * native counterpart. The calls cover change-listener registrations that return a
 * SignalConnection, listener attach and detach, voice pack selection and queries, demo playback, a
 * lock/unlock pair, background importance and five sound toggles. The flag is set only in
 * finalize, which also frees the native object.
 */
package com.draravex.djvoice;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VoiceQueue {
    /**
     * Set once, when finalize runs, and after that every public method throws. Being atomic, it
     * lets the checks and finalize's getAndSet see one consistent value across threads.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Opaque native reference, never zero and never reassigned, passed unchanged to every native
     * method including nativeDestroy.
     */
    private final long nativeRef;

    /**
     * Zero is rejected here, so no instance ever holds a zero reference to pass to native code.
     */
    public VoiceQueue(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    /**
     * Gets the instance for the given Application from native code; how it is created or shared is
     * decided there.
     */
    public static native VoiceQueue resolve(Application application);

    @Override
    protected void finalize() throws Throwable {
        // getAndSet returns the previous value, so nativeDestroy runs at most once even if
        // finalize is entered again. super.finalize still runs afterwards.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(this.nativeRef);
        }
        super.finalize();
    }

    private native void nativeDestroy(long nativeRef);

    /**
     * The callback carries no data, so a listener that needs the new selection must query
     * getVoicePackage itself.
     */
    public interface VoicePackChangedListener {
        void onVoicePackChanged();
    }

    /**
     * All seven on...Changed methods follow one pattern: check the destroyed flag, pass nativeRef
     * and the listener to native code, and return its SignalConnection unchanged.
     */
    public SignalConnection onVoicePackChanged(final VoicePackChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onVoicePackChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onVoicePackChanged(long _nativeRef, VoicePackChangedListener listener);

    public interface BackgroundImportanceChangedListener {
        void onBackgroundImportanceChanged();
    }

    /**
     * Notifies changes made through setBackgroundImportance or natively; like the other
     * notifications it passes no value, so read getBackgroundImportance.
     */
    public SignalConnection onBackgroundImportanceChanged(final BackgroundImportanceChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onBackgroundImportanceChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onBackgroundImportanceChanged(long _nativeRef, BackgroundImportanceChangedListener listener);

    public interface SoundEnabledChangedListener {
        void onSoundEnabledChanged();
    }

    /**
     * Covers the overall sound flag. Each of the four category toggles below has its own separate
     * notification.
     */
    public SignalConnection onSoundEnabledChanged(final SoundEnabledChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onSoundEnabledChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onSoundEnabledChanged(long _nativeRef, SoundEnabledChangedListener listener);

    public interface RoadEventSoundEnabledChangedListener {
        void onRoadEventSoundEnabledChanged();
    }

    /**
     * Registration for the road event flag only; changes to the overall sound flag arrive through
     * onSoundEnabledChanged instead.
     */
    public SignalConnection onRoadEventSoundEnabledChanged(final RoadEventSoundEnabledChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onRoadEventSoundEnabledChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onRoadEventSoundEnabledChanged(long _nativeRef, RoadEventSoundEnabledChangedListener listener);

    public interface CameraEventSoundEnabledChangedListener {
        void onCameraEventSoundEnabledChanged();
    }

    public SignalConnection onCameraEventSoundEnabledChanged(final CameraEventSoundEnabledChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onCameraEventSoundEnabledChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onCameraEventSoundEnabledChanged(long _nativeRef, CameraEventSoundEnabledChangedListener listener);

    public interface ManeuverSoundEnabledChangedListener {
        void onManeuverSoundEnabledChanged();
    }

    public SignalConnection onManeuverSoundEnabledChanged(final ManeuverSoundEnabledChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onManeuverSoundEnabledChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onManeuverSoundEnabledChanged(long _nativeRef, ManeuverSoundEnabledChangedListener listener);

    public interface SpeedingSoundEnabledChangedListener {
        void onSpeedingSoundEnabledChanged();
    }

    public SignalConnection onSpeedingSoundEnabledChanged(final SpeedingSoundEnabledChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onSpeedingSoundEnabledChanged(nativeRef, listener);
    }

    private native com.sydeto.SignalConnection native_onSpeedingSoundEnabledChanged(long _nativeRef, SpeedingSoundEnabledChangedListener listener);

    /**
     * Registers a VoiceQueueListener, whose callbacks report a demo starting with a name and a
     * demo finishing.
     */
    public void attach(final VoiceQueueListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_attach(nativeRef, listener);
    }

    private native void native_attach(long _nativeRef, VoiceQueueListener listener);

    /**
     * Takes no argument, so the listener to drop is tracked on the native side and is not passed
     * back in.
     */
    public void detach() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_detach(nativeRef);
    }

    private native void native_detach(long _nativeRef);

    /**
     * The list and its VoicePackInfo elements come from native code. Elements compare by value, so
     * one can be matched with equals against getVoicePackage().
     */
    public ArrayList<VoicePackInfo> getVoicePacks() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getVoicePacks(nativeRef);
    }

    private native ArrayList<VoicePackInfo> native_getVoicePacks(long _nativeRef);

    /**
     * getDefaultVoicePack only reports the default, while resetToDefaultVoicePack below switches
     * the queue to it.
     */
    public VoicePackInfo getDefaultVoicePack() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getDefaultVoicePack(nativeRef);
    }

    private native VoicePackInfo native_getDefaultVoicePack(long _nativeRef);

    public void resetToDefaultVoicePack() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_resetToDefaultVoicePack(nativeRef);
    }

    private native void native_resetToDefaultVoicePack(long _nativeRef);

    /**
     * name is handed to native code unchanged, with no null or empty check in Java.
     */
    public void playDemo(final String name) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_playDemo(nativeRef, name);
    }

    private native void native_playDemo(long _nativeRef, String name);

    /**
     * The returned long is opaque to Java, and makeUnlock is the only method here that accepts
     * such a value.
     */
    public long makeLock() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_makeLock(nativeRef);
    }

    private native long native_makeLock(long _nativeRef);

    public void makeUnlock(final long lock) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_makeUnlock(nativeRef, lock);
    }

    private native void native_makeUnlock(long _nativeRef, long lock);

    /**
     * Takes only a name, while getVoicePackage returns the full VoicePackInfo with header and
     * name.
     */
    public void setVoicePackage(final String name) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setVoicePackage(nativeRef, name);
    }

    private native void native_setVoicePackage(long _nativeRef, String name);

    public VoicePackInfo getVoicePackage() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getVoicePackage(nativeRef);
    }

    private native VoicePackInfo native_getVoicePackage(long _nativeRef);

    /**
     * importance is passed through without any check, null included.
     */
    public void setBackgroundImportance(final BackgroundImportance importance) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setBackgroundImportance(nativeRef, importance);
    }

    private native void native_setBackgroundImportance(long _nativeRef, BackgroundImportance importance);

    public BackgroundImportance getBackgroundImportance() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getBackgroundImportance(nativeRef);
    }

    private native BackgroundImportance native_getBackgroundImportance(long _nativeRef);

    /**
     * Overall sound flag. The road event, camera event, maneuver and speeding flags have their own
     * getters and setters, and how they combine with this one is decided natively.
     */
    public boolean isSoundEnabled() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isSoundEnabled(nativeRef);
    }

    private native boolean native_isSoundEnabled(long _nativeRef);

    /**
     * Returns nothing. Observers registered through onSoundEnabledChanged learn of changes without
     * receiving the new value.
     */
    public void setSoundEnabled(final boolean enabled) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setSoundEnabled(nativeRef, enabled);
    }

    private native void native_setSoundEnabled(long _nativeRef, boolean enabled);

    public boolean isRoadEventSoundEnabled() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isRoadEventSoundEnabled(nativeRef);
    }

    private native boolean native_isRoadEventSoundEnabled(long _nativeRef);

    public void setRoadEventSoundEnabled(final boolean enabled) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setRoadEventSoundEnabled(nativeRef, enabled);
    }

    private native void native_setRoadEventSoundEnabled(long _nativeRef, boolean enabled);

    public boolean isCameraEventSoundEnabled() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isCameraEventSoundEnabled(nativeRef);
    }

    private native boolean native_isCameraEventSoundEnabled(long _nativeRef);

    public void setCameraEventSoundEnabled(final boolean enabled) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setCameraEventSoundEnabled(nativeRef, enabled);
    }

    private native void native_setCameraEventSoundEnabled(long _nativeRef, boolean enabled);

    public boolean isManeuverSoundEnabled() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isManeuverSoundEnabled(nativeRef);
    }

    private native boolean native_isManeuverSoundEnabled(long _nativeRef);

    public void setManeuverSoundEnabled(final boolean enabled) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setManeuverSoundEnabled(nativeRef, enabled);
    }

    private native void native_setManeuverSoundEnabled(long _nativeRef, boolean enabled);

    public boolean isSpeedingSoundEnabled() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isSpeedingSoundEnabled(nativeRef);
    }

    private native boolean native_isSpeedingSoundEnabled(long _nativeRef);

    public void setSpeedingSoundEnabled(final boolean enabled) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setSpeedingSoundEnabled(nativeRef, enabled);
    }

    private native void native_setSpeedingSoundEnabled(long _nativeRef, boolean enabled);

}
