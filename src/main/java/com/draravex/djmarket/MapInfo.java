/*
 * Immutable pairing of a MapProduct with a display string that can be sent through an Android
 * Parcel. writeToParcel writes the product's fields and then the name, and the Parcel constructor
 * reads them back in that same order. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class MapInfo implements Parcelable {
    public MapInfo(
        @NonNull MapProduct mapProduct
        ,@NonNull String name
    ) {
        this.mapProduct = mapProduct;
        this.name = name;
    }

    public @NonNull MapProduct getMapProduct() {
        return mapProduct;
    }

    public @NonNull String getName() {
        return name;
    }

    @Override
    public @NonNull String toString() {
        return "MapInfo{"
            + "mapProduct=" + mapProduct
            + ",name=" + name
        + "}";
    }

    final @NonNull MapProduct mapProduct;
    final @NonNull String name;

    //parcelable

    public MapInfo(Parcel $parcel) {
        // The product is read inline, with no type header, so it must stay the first thing
        // writeToParcel writes.
        mapProduct = new MapProduct($parcel);
        name = $parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel $parcel, int $flags) {
        mapProduct.writeToParcel($parcel, $flags);
        $parcel.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<MapInfo> CREATOR = new Parcelable.Creator<MapInfo>()  {

        public MapInfo createFromParcel(Parcel $parcel) {
            return new MapInfo($parcel);
        }

        public MapInfo[] newArray(int size) {
            return new MapInfo[size];
        }
    };
}
