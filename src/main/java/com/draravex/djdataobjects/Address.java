/*
 * Immutable postal address of eight required strings, from country down to zip, that travels
 * between Android components as a Parcelable. equals and hashCode both cover all eight fields in
 * the same order, which gives value semantics for use in sets and maps. Serialization is
 * symmetric: writeToParcel emits the strings in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class Address implements Parcelable {
    /**
     * All eight parts must be non-null, so an absent part needs some non-null string, because
     * equals and hashCode call methods on every field.
     */
    public Address(@NonNull String country, @NonNull String region, @NonNull String parish, @NonNull String city, @NonNull String district, @NonNull String street, @NonNull String buildingOrCrossing, @NonNull String zip) {
        this.country = country;
        this.region = region;
        this.parish = parish;
        this.city = city;
        this.district = district;
        this.street = street;
        this.buildingOrCrossing = buildingOrCrossing;
        this.zip = zip;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public String getRegion() {
        return region;
    }

    @NonNull
    public String getParish() {
        return parish;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @NonNull
    public String getDistrict() {
        return district;
    }

    @NonNull
    public String getStreet() {
        return street;
    }

    @NonNull
    public String getBuildingOrCrossing() {
        return buildingOrCrossing;
    }

    @NonNull
    public String getZip() {
        return zip;
    }

    /**
     * Compares the strings field by field, so any difference in case or whitespace makes two
     * addresses unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Address))
            return false;
        Address other = (Address)object;
        return country.equals(other.country)
            && region.equals(other.region)
            && parish.equals(other.parish)
            && city.equals(other.city)
            && district.equals(other.district)
            && street.equals(other.street)
            && buildingOrCrossing.equals(other.buildingOrCrossing)
            && zip.equals(other.zip);
    }

    /**
     * Uses the 17/31 scheme in the same field order as equals, so equal addresses always share a
     * hash code.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + country.hashCode();
        result = 31 * result + region.hashCode();
        result = 31 * result + parish.hashCode();
        result = 31 * result + city.hashCode();
        result = 31 * result + district.hashCode();
        result = 31 * result + street.hashCode();
        result = 31 * result + buildingOrCrossing.hashCode();
        result = 31 * result + zip.hashCode();
        return result;
    }

    /**
     * Includes every field, so logged output contains the whole address.
     */
    @Override
    public String toString() {
        return "Address{" +
                "country=" + country +
                ",region=" + region +
                ",parish=" + parish +
                ",city=" + city +
                ",district=" + district +
                ",street=" + street +
                ",buildingOrCrossing=" + buildingOrCrossing +
                ",zip=" + zip +
                "}";
    }

    /**
     * Entry point Parcel uses to recreate Address objects; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; because every field
     * is a string, a swap would not fail but would put values into the wrong fields.
     */
    public Address(Parcel in) {
        country = in.readString();
        region = in.readString();
        parish = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        buildingOrCrossing = in.readString();
        zip = in.readString();
    }

    /**
     * Writes fields in declaration order; flags go unused because only strings are written.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(country);
        out.writeString(region);
        out.writeString(parish);
        out.writeString(city);
        out.writeString(district);
        out.writeString(street);
        out.writeString(buildingOrCrossing);
        out.writeString(zip);
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    final String country;
    @NonNull
    final String region;
    @NonNull
    final String parish;
    @NonNull
    final String city;
    @NonNull
    final String district;
    @NonNull
    final String street;
    @NonNull
    final String buildingOrCrossing;
    @NonNull
    final String zip;
}
