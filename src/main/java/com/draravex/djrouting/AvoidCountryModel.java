/*
 * Country entry with a display title, a country code and an avoid flag, compared on all three
 * fields. It is Parcelable, so instances can be passed between Android components. writeToParcel
 * and the Parcel constructor must keep the same field order (title, countryCode, then avoid),
 * because a Parcel is read back sequentially.
 */
package com.draravex.djrouting;

import android.os.Parcel;
import android.os.Parcelable;

public final class AvoidCountryModel implements Parcelable {
    public AvoidCountryModel(String title,
                             String countryCode,
                             boolean avoid) {
        this.title = title;
        this.countryCode = countryCode;
        this.avoid = avoid;
    }

    public String getTitle() { return this.title; }

    public String getCountryCode() { return this.countryCode; }

    public boolean getAvoid() { return this.avoid; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AvoidCountryModel))
            return false;
        AvoidCountryModel o = (AvoidCountryModel)obj;
        return this.title.equals(o.title)
                && this.countryCode.equals(o.countryCode)
                && this.avoid == o.avoid;
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h*31 + this.title.hashCode();
        h = h*31 + this.countryCode.hashCode();
        h = h*31 + (this.avoid ? 1 : 0);
        return h;
    }

    @Override
    public String toString() {
        return "AvoidCountryModel{" +
                "title=" + title +
                ",countryCode=" + countryCode +
                ",avoid=" + avoid +
                "}";
    }

    final String title;
    final String countryCode;
    final boolean avoid;

    /**
     * Android rebuilds instances and arrays from a Parcel through this static field, which
     * Parcelable requires under exactly the name CREATOR.
     */
    public static final Creator<AvoidCountryModel> CREATOR = new Creator<AvoidCountryModel>() {
        public AvoidCountryModel createFromParcel(Parcel parcel) { return new AvoidCountryModel(parcel); }
        public AvoidCountryModel[] newArray(int size) { return new AvoidCountryModel[size]; }
    };

    public AvoidCountryModel(Parcel parcel) {
        title = parcel.readString();
        countryCode = parcel.readString();
        // Any non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        avoid = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(countryCode);
        parcel.writeByte(!avoid ? (byte) 0 : 1);
    }

    @Override
    public int describeContents() { return 0; }
}
