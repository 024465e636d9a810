/*
 * Theme choice that maps each of its four constants to a string resource id and travels through
 * Android Parcels as its constant name.
 */
package com.draravex.djmainscreen;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.R;

public enum ThemeMode implements Parcelable {

    UNKNOWN, AUTO, ALWAYS_DAY, ALWAYS_NIGHT, ;

    /**
     * The default branch returns 0 and is reached by none of the four constants; a new constant
     * without a case would get 0.
     */
    public int getLabelId() {
        switch (this) {
            case UNKNOWN:
                return R.string.theme_mode_unknown;
            case AUTO:
                return R.string.theme_mode_auto;
            case ALWAYS_DAY:
                return R.string.theme_mode_always_day;
            case ALWAYS_NIGHT:
                return R.string.theme_mode_always_night;
            default:
            	return 0;
        }
    }
    
    /**
     * Rebuilds the value with valueOf on the parceled name, so a name no constant has throws
     * IllegalArgumentException.
     */
    public static final Creator<ThemeMode> CREATOR = new Creator<ThemeMode>() {
        public ThemeMode createFromParcel(Parcel in) {
            return ThemeMode.valueOf(in.readString());
        }

        public ThemeMode[] newArray(int size) {
            return new ThemeMode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
