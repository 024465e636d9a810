/*
 * Sound mode for events, mapping each of the three constants to a label string resource and
 * passing through parcels as the constant's name.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.R;

public enum EventSoundType implements Parcelable {
    OFF,
    BEEP,
    SPEAK;

    /**
     * Returns a string resource id; every constant has its own case, so the 0 fallback is not hit
     * for them.
     */
    public int getLabelId() {
        switch (this) {
            case OFF:
                return R.string.event_sound_type_off;
            case BEEP:
                return R.string.event_sound_type_beep;
            case SPEAK:
                return R.string.event_sound_type_speak;
            default:
                return 0;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<EventSoundType> CREATOR = new Creator<EventSoundType>() {
        public EventSoundType createFromParcel(Parcel source) {
            // Reads the name written by writeToParcel; an unknown name throws
            // IllegalArgumentException and a null one throws NullPointerException.
            return EventSoundType.valueOf(source.readString());
        }

        public EventSoundType[] newArray(int size) {
            return new EventSoundType[size];
        }
    };
}
