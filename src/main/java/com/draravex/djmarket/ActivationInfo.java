/*
 * Immutable activation record holding the activation type, trial days left and expiry flag,
 * license key, licenseMd5 string and version info. It has value equality and Parcelable support,
 * so it can travel in Android Parcels, including nested inside FeatureModel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.djcore.VersionInfo;

public final class ActivationInfo implements Parcelable {
    public ActivationInfo(ActivationType type, int trialDaysLeft, boolean trialExpired, String licenseKey, String licenseMd5, VersionInfo versionInfo) {
        this.type = type;
        this.trialDaysLeft = trialDaysLeft;
        this.trialExpired = trialExpired;
        this.licenseKey = licenseKey;
        this.licenseMd5 = licenseMd5;
        this.versionInfo = versionInfo;
    }

    public ActivationType getType() { return type; }

    public int getTrialDaysLeft() { return trialDaysLeft; }

    public boolean getTrialExpired() { return trialExpired; }

    public String getLicenseKey() { return licenseKey; }

    public String getLicenseMd5() { return licenseMd5; }

    public VersionInfo getVersionInfo() { return versionInfo; }

    final ActivationType type;
    final int trialDaysLeft;
    final boolean trialExpired;
    final String licenseKey;
    final String licenseMd5;
    final VersionInfo versionInfo;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ActivationInfo)) return false;
        ActivationInfo o = (ActivationInfo) other;
        // Compares every field. Object fields are dereferenced with equals, so this expects type,
        // licenseKey, licenseMd5 and versionInfo to be non-null.
        return type.equals(o.type) &&
                trialDaysLeft == o.trialDaysLeft &&
                trialExpired == o.trialExpired &&
                licenseKey.equals(o.licenseKey) &&
                licenseMd5.equals(o.licenseMd5) &&
                versionInfo.equals(o.versionInfo);
    }

    @Override
    public int hashCode() {
        // Standard 17/31 accumulation over the same fields equals uses, so equal objects hash
        // equally. The boolean contributes 1 or 0: for true, the running value is multiplied by 31
        // and then 1 is added.
        int result = 17;
        result = 31 * result + type.hashCode();
        result = 31 * result + trialDaysLeft;
        result = 31 * result + (trialExpired ? 1 : 0);
        result = 31 * result + licenseKey.hashCode();
        result = 31 * result + licenseMd5.hashCode();
        result = 31 * result + versionInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ActivationInfo{" +
                "type=" + type +
                ",trialDaysLeft=" + trialDaysLeft +
                ",trialExpired=" + trialExpired +
                ",licenseKey=" + licenseKey +
                ",licenseMd5=" + licenseMd5 +
                ",versionInfo=" + versionInfo +
                "}";
    }

    public static final String FEATURE_LICENSE_KEY = "<feature_license_key>";

    // region Parcelable
    public ActivationInfo(Parcel in) {
        // The type travels as its ordinal, so reordering or inserting ActivationType constants
        // changes which value an existing parcel decodes to. An ordinal out of range throws
        // ArrayIndexOutOfBoundsException.
        type = ActivationType.values()[in.readInt()];
        trialDaysLeft = in.readInt();
        // The boolean is stored as one byte, and any non-zero byte reads back as true.
        trialExpired = in.readByte() != 0;
        licenseKey = in.readString();
        licenseMd5 = in.readString();
        // VersionInfo is read inline from the same Parcel, mirroring the versionInfo.writeToParcel
        // call at the end of writeToParcel.
        versionInfo = new VersionInfo(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type.ordinal());
        out.writeInt(trialDaysLeft);
        out.writeByte((byte) (trialExpired ? 1 : 0));
        out.writeString(licenseKey);
        out.writeString(licenseMd5);
        versionInfo.writeToParcel(out, flags);
    }

    public static final Creator<ActivationInfo> CREATOR = new Creator<ActivationInfo>() {
        @Override
        public ActivationInfo createFromParcel(Parcel in) {
            return new ActivationInfo(in);
        }

        @Override
        public ActivationInfo[] newArray(int size) {
            return new ActivationInfo[size];
        }
    };
    // endregion Parcelable
}
