/*
 * Holds a base name, a MIME type and byte content, with value equality over all three and
 * Parcelable support. Parceling writes the two strings and then the array, and the Parcel
 * constructor reads them in that same order. The public constructor and getContent share the
 * caller's array reference rather than copying it. Reading from a Parcel uses createByteArray,
 * which yields a freshly allocated array.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryData implements Parcelable {

    public static final Parcelable.Creator<BinaryData> CREATOR =
            new Parcelable.Creator<BinaryData>() {
                @Override
                public BinaryData createFromParcel(Parcel in) {
                    return new BinaryData(in);
                }

                @Override
                public BinaryData[] newArray(int size) {
                    return new BinaryData[size];
                }
            };

    final String baseName;

    final String mimeType;

    final byte[] content;

    public BinaryData(String baseName, String mimeType, byte[] content) {
        this.baseName = baseName;
        this.mimeType = mimeType;
        this.content = content;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BinaryData)) return false;
        BinaryData other = (BinaryData) o;
        // baseName and mimeType must be non-null or equals throws NullPointerException.
        // Arrays.equals compares content byte by byte, so distinct arrays holding the same bytes
        // are equal, and two null arrays are equal too.
        return baseName.equals(other.baseName) &&
                mimeType.equals(other.mimeType) &&
                Arrays.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + baseName.hashCode();
        hash = 31 * hash + mimeType.hashCode();
        // Arrays.hashCode matches Arrays.equals, keeping hashCode consistent with equals; null
        // content hashes to 0.
        hash = 31 * hash + Arrays.hashCode(content);
        return hash;
    }

    @Override
    public String toString() {
        return "BinaryData{" +
                "baseName=" + baseName +
                ",mimeType=" + mimeType +
                ",content=" + content +
                "}";
    }

    public BinaryData(Parcel in) {
        this.baseName = in.readString();
        this.mimeType = in.readString();
        // createByteArray pairs with writeByteArray: it returns null when null was written and a
        // new array otherwise.
        this.content = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.baseName);
        out.writeString(this.mimeType);
        out.writeByteArray(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
