/*
 * Pairs a VoicePackHeader with a name string and carries both across Android Parcels, with
 * equality and hashing over both parts. The header is written inline by its own writeToParcel and
 * read back through the VoicePackHeader Parcel constructor, so the name always sits right after
 * the header's last value.
 */
package com.draravex.djvoice;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoicePackInfo implements Parcelable {
    final VoicePackHeader header;
    final String name;

    public VoicePackInfo(VoicePackHeader header, String name) {
        this.header = header;
        this.name = name;
    }

    public VoicePackHeader getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VoicePackInfo)) {
            return false;
        }

        VoicePackInfo that = (VoicePackInfo) object;

        return true
                && this.header.equals(that.header)
                && this.name.equals(that.name)
        ;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Same 17/31 scheme as VoicePackHeader. header and name are both dereferenced, so they are
        // expected non-null.
        result = 31 * result + this.header.hashCode();
        result = 31 * result + this.name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VoicePackInfo{"
                + "header=" + header
                + ",name=" + name
                + "}"
        ;
    }

    public static final VoicePackInfo EMPTY = new VoicePackInfo(VoicePackHeader.EMPTY, "");

    public VoicePackInfo(Parcel in) {
        // Calls the header's constructor directly, not its CREATOR, so a header read failure
        // throws here and is caught by this class's CREATOR instead.
        header = new VoicePackHeader(in);
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        header.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoicePackInfo> CREATOR = new Creator<VoicePackInfo>() {
        @Override
        public VoicePackInfo createFromParcel(Parcel in) {
            try {
                return new VoicePackInfo(in);
            } catch (Exception e) {
                // The fallback equals EMPTY: an all-empty header with an empty name.
                return new VoicePackInfo(new VoicePackHeader("", 0, "", 0, "", "", "", null, "", false), "");
            }
        }

        @Override
        public VoicePackInfo[] newArray(int size) {
            return new VoicePackInfo[size];
        }
    };
}
