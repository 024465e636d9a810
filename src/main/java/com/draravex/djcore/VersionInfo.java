/*
 * Immutable version record of three integer parts plus three strings that can cross Android
 * component boundaries as a Parcelable. equals and hashCode over all six fields give it value
 * semantics, and the EMPTY constant provides a shared zero instance. The Parcel constructor,
 * reached through CREATOR, must read fields in exactly the order writeToParcel writes them.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class VersionInfo implements Parcelable {
    /**
     * Shared placeholder with every number zero and every string empty; because equals compares
     * contents, any instance built with the same values equals it.
     */
    public static final VersionInfo EMPTY = new VersionInfo(0, 0, 0, "", "", "");

    public VersionInfo(int majorVer, int minorVer, int build, @NonNull String name, @NonNull String targetPlatform, @NonNull String targetDeviceName) {
        this.majorVer = majorVer;
        this.minorVer = minorVer;
        this.build = build;
        this.name = name;
        this.targetPlatform = targetPlatform;
        this.targetDeviceName = targetDeviceName;
    }

    public int getMajorVer() {
        return majorVer;
    }

    public int getMinorVer() {
        return minorVer;
    }

    public int getBuild() {
        return build;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getTargetPlatform() {
        return targetPlatform;
    }

    @NonNull
    public String getTargetDeviceName() {
        return targetDeviceName;
    }

    /**
     * Compares every field; the instanceof test also rejects null, so equals(null) returns false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VersionInfo))
            return false;
        VersionInfo other = (VersionInfo)object;
        return (majorVer == other.majorVer)
            && (minorVer == other.minorVer)
            && (build == other.build)
            && name.equals(other.name)
            && targetPlatform.equals(other.targetPlatform)
            && targetDeviceName.equals(other.targetDeviceName);
    }

    /**
     * Folds fields in the same order as equals using the 17/31 scheme, so equal objects hash
     * alike; int overflow may wrap, which does not matter for hashing.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + majorVer;
        result = 31 * result + minorVer;
        result = 31 * result + build;
        result = 31 * result + name.hashCode();
        result = 31 * result + targetPlatform.hashCode();
        result = 31 * result + targetDeviceName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "majorVer=" + majorVer +
                ",minorVer=" + minorVer +
                ",build=" + build +
                ",name=" + name +
                ",targetPlatform=" + targetPlatform +
                ",targetDeviceName=" + targetDeviceName +
                "}";
    }

    /**
     * Lets Parcel readers rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    /**
     * Reads three ints and then three strings in the order writeToParcel writes them; reordering
     * either side silently puts values into the wrong fields.
     */
    public VersionInfo(Parcel in) {
        majorVer = in.readInt();
        minorVer = in.readInt();
        build = in.readInt();
        name = in.readString();
        targetPlatform = in.readString();
        targetDeviceName = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeInt(majorVer);
        out.writeInt(minorVer);
        out.writeInt(build);
        out.writeString(name);
        out.writeString(targetPlatform);
        out.writeString(targetDeviceName);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    final int majorVer;
    final int minorVer;
    final int build;
    @NonNull
    final String name;
    @NonNull
    final String targetPlatform;
    @NonNull
    final String targetDeviceName;
}
