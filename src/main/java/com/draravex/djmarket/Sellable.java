/*
 * Groups a SellableType, title, description, size, preferred flag, integer regionId, a list of
 * MapProducts and a list of SellableItem entries. It is Parcelable: the enum travels as its
 * ordinal, the scalars as primitives or strings, and the two lists through Parcel list encoding.
 * The Parcel constructor reads them back in the exact order writeToParcel writes them. equals and
 * hashCode cover all eight fields.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class Sellable implements Parcelable {
    @NonNull
    final SellableType type;

    @NonNull
    final String title;

    @NonNull
    final String description;

    final long size;

    final boolean preferred;

    final int regionId;

    /**
     * Both lists are stored by reference, and their getters return these same instances.
     */
    @NonNull
    final ArrayList<MapProduct> maps;

    @NonNull
    final ArrayList<SellableItem> items;

    public Sellable(@NonNull SellableType type,
                    @NonNull String title,
                    @NonNull String description,
                    long size,
                    boolean preferred,
                    int regionId,
                    @NonNull ArrayList<MapProduct> maps,
                    @NonNull ArrayList<SellableItem> items) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.size = size;
        this.preferred = preferred;
        this.regionId = regionId;
        this.maps = maps;
        this.items = items;
    }

    @NonNull
    public SellableType getType() {
        return type;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public long getSize() {
        return size;
    }

    public boolean getPreferred() {
        return preferred;
    }

    public int getRegionId() {
        return regionId;
    }

    @NonNull
    public ArrayList<MapProduct> getMaps() {
        return maps;
    }

    @NonNull
    public ArrayList<SellableItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Sellable)) {
            return false;
        }

        Sellable instance = (Sellable)object;

        // The lists compare element by element in order, and items relies on SellableItem.equals.
        return type.equals(instance.type) &&
               title.equals(instance.title) &&
               description.equals(instance.description) &&
               size == instance.size &&
               preferred == instance.preferred &&
               regionId == instance.regionId &&
               maps.equals(instance.maps) &&
               items.equals(instance.items);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + type.hashCode();
        hash = 31 * hash + title.hashCode();
        hash = 31 * hash + description.hashCode();
        // The long size is folded by XORing its halves, while regionId is already an int and is
        // added unchanged.
        hash = 31 * hash + (int)(size ^ (size >>> 32));
        hash = 31 * hash + (preferred ? 1 : 0);
        hash = 31 * hash + regionId;
        hash = 31 * hash + maps.hashCode();
        hash = 31 * hash + items.hashCode();

        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "Sellable{" +
                "type=" + type + "," +
                "title=" + title + "," +
                "description=" + description + "," +
                "size=" + size + "," +
                "preferred=" + preferred + "," +
                "regionId=" + regionId + "," +
                "maps=" + maps + "," +
                "items=" + items +
                '}';
    }

    @SuppressWarnings("WeakerAccess")
    public Sellable(@NonNull Parcel parcel) {
        // Decodes by ordinal, so an index written as 1 maps to MAP. Reordering the SellableType
        // constants between writer and reader changes the decoded type, and an index outside the
        // array throws ArrayIndexOutOfBoundsException.
        type = SellableType.values()[parcel.readInt()];
        title = parcel.readString();
        description = parcel.readString();
        size = parcel.readLong();
        preferred = parcel.readByte() != 0;
        regionId = parcel.readInt();
        // Fresh lists are filled by readList, using Sellable's class loader to resolve the element
        // classes that writeList recorded.
        maps = new ArrayList<>();
        parcel.readList(maps, Sellable.class.getClassLoader());
        items = new ArrayList<>();
        parcel.readList(items, Sellable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // This order defines the parcel layout: type ordinal, two strings, size, preferred byte,
        // regionId, maps, items. The Parcel constructor must read in the same sequence.
        parcel.writeInt(type.ordinal());
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeLong(size);
        parcel.writeByte((byte)(preferred ? 1 : 0));
        parcel.writeInt(regionId);
        parcel.writeList(maps);
        // Each SellableItem is written through writeValue, which records its class and then calls
        // its writeToParcel.
        parcel.writeList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up by name when reading a Sellable.
     */
    @NonNull
    public static final Parcelable.Creator<Sellable> CREATOR = new Parcelable.Creator<Sellable>() {
        @NonNull
        @Override
        public Sellable createFromParcel(@NonNull Parcel parcel) {
            return new Sellable(parcel);
        }

        @NonNull
        @Override
        public Sellable[] newArray(int size) {
            return new Sellable[size];
        }
    };
}
