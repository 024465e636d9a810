/*
 * Immutable identifier of a map product, made of an id, a market version string, a major and minor
 * version number and a country code, usable as a value. equals and hashCode cover all five fields,
 * and the Parcel constructor and writeToParcel read and write them in one fixed order. MapInfo
 * embeds it by calling that constructor and writeToParcel directly.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MapProduct implements Parcelable {
    public MapProduct(
        @NonNull String mapProductId
        ,@NonNull String marketVersion
        ,int techVersionMajor
        ,int techVersionMinor
        ,@NonNull String countryCode
    ) {
        this.mapProductId = mapProductId;
        this.marketVersion = marketVersion;
        this.techVersionMajor = techVersionMajor;
        this.techVersionMinor = techVersionMinor;
        this.countryCode = countryCode;
    }

    public @NonNull String getMapProductId() {
        return mapProductId;
    }

    public @NonNull String getMarketVersion() {
        return marketVersion;
    }

    public int getTechVersionMajor() {
        return techVersionMajor;
    }

    public int getTechVersionMinor() {
        return techVersionMinor;
    }

    public @NonNull String getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(other instanceof MapProduct)) {
            return false;
        }
        MapProduct o = (MapProduct) other;
        return mapProductId.equals(o.mapProductId)
            && marketVersion.equals(o.marketVersion)
            && techVersionMajor == o.techVersionMajor
            && techVersionMinor == o.techVersionMinor
            && countryCode.equals(o.countryCode)
        ;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields that equals compares, so equal products hash equally.
        // With the seed 17, the first step gives 17 * 31 = 527 plus the id's hash, and any int
        // overflow simply wraps.
        int h = 17;
        h = h * 31 + mapProductId.hashCode();
        h = h * 31 + marketVersion.hashCode();
        h = h * 31 + techVersionMajor;
        h = h * 31 + techVersionMinor;
        h = h * 31 + countryCode.hashCode();
        return h;
    }

    @Override
    public @NonNull String toString() {
        return "MapProduct{"
            + "mapProductId=" + mapProductId
            + ",marketVersion=" + marketVersion
            + ",techVersionMajor=" + techVersionMajor
            + ",techVersionMinor=" + techVersionMinor
            + ",countryCode=" + countryCode
        + "}";
    }

    final @NonNull String mapProductId;
    final @NonNull String marketVersion;
    final int techVersionMajor;
    final int techVersionMinor;
    final @NonNull String countryCode;

    //parcelable

    public MapProduct(Parcel $parcel) {
        // Reads string, string, int, int, string; this must mirror writeToParcel exactly, since
        // Parcel data has no field names and a swapped pair would silently mix up values.
        mapProductId = $parcel.readString();
        marketVersion = $parcel.readString();
        techVersionMajor = $parcel.readInt();
        techVersionMinor = $parcel.readInt();
        countryCode = $parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel $parcel, int $flags) {
        $parcel.writeString(mapProductId);
        $parcel.writeString(marketVersion);
        $parcel.writeInt(techVersionMajor);
        $parcel.writeInt(techVersionMinor);
        $parcel.writeString(countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android uses this creator to rebuild MapProduct objects from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MapProduct> CREATOR = new Parcelable.Creator<MapProduct>()  {

        public MapProduct createFromParcel(Parcel $parcel) {
            return new MapProduct($parcel);
        }

        public MapProduct[] newArray(int size) {
            return new MapProduct[size];
        }
    };
}
