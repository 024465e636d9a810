/*
 * Holds one map product's identity strings, display text, size, a ModelMapStatus, two flags,
 * description, version string, a downloadSha1s string list and three byte counters, all in final
 * fields. Instances pass between Android components as Parcelables: writeToParcel fixes the field
 * order, and the Parcel constructor reads the fields back in that same order. Status is not
 * written inline; it is delegated to ModelMapStatus's own name-based encoding. equals, hashCode
 * and toString each cover all fourteen instance fields, so two snapshots that differ only in a
 * progress counter are unequal.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ModelMap implements Parcelable {
    @SuppressWarnings("WeakerAccess")
    public static final String EARTH = "draravex.earth";

    @NonNull
    final String mapProductId;

    @NonNull
    final String iconId;

    @NonNull
    final String title;

    @NonNull
    final String subtitle;

    final long size;

    @NonNull
    final ModelMapStatus status;

    final boolean hasUpdate;

    final boolean isServiceProduct;

    @NonNull
    final String description;

    @NonNull
    final String marketVersion;

    /**
     * Kept by reference and never copied, and getDownloadSha1s returns this same list; editing it
     * after construction changes equals and hashCode, so don't mutate one whose owner sits in a
     * hash-based collection.
     */
    @NonNull
    final ArrayList<String> downloadSha1s;

    /**
     * The three counters are stored exactly as passed, with no range checks, and all of them take
     * part in equals and hashCode.
     */
    final long bytesTotal;

    final long bytesLoaded;

    final long bytesPerSecond;

    public ModelMap(@NonNull String mapProductId,
                    @NonNull String iconId,
                    @NonNull String title,
                    @NonNull String subtitle,
                    long size,
                    @NonNull ModelMapStatus status,
                    boolean hasUpdate,
                    boolean isServiceProduct,
                    @NonNull String description,
                    @NonNull String marketVersion,
                    @NonNull ArrayList<String> downloadSha1s,
                    long bytesTotal,
                    long bytesLoaded,
                    long bytesPerSecond) {
        this.mapProductId = mapProductId;
        this.iconId = iconId;
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
        this.status = status;
        this.hasUpdate = hasUpdate;
        this.isServiceProduct = isServiceProduct;
        this.description = description;
        this.marketVersion = marketVersion;
        this.downloadSha1s = downloadSha1s;
        this.bytesTotal = bytesTotal;
        this.bytesLoaded = bytesLoaded;
        this.bytesPerSecond = bytesPerSecond;
    }

    @NonNull
    public String getMapProductId() {
        return mapProductId;
    }

    @NonNull
    public String getIconId() {
        return iconId;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getSubtitle() {
        return subtitle;
    }

    public long getSize() {
        return size;
    }

    @NonNull
    public ModelMapStatus getStatus() {
        return status;
    }

    public boolean getHasUpdate() {
        return hasUpdate;
    }

    public boolean getIsServiceProduct() {
        return isServiceProduct;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    @NonNull
    public String getMarketVersion() {
        return marketVersion;
    }

    @NonNull
    public ArrayList<String> getDownloadSha1s() {
        return downloadSha1s;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public long getBytesPerSecond() {
        return bytesPerSecond;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, and since the class is final it matches only ModelMap
        // instances.
        if (!(object instanceof ModelMap)) {
            return false;
        }

        ModelMap instance = (ModelMap)object;

        // Strings, status and the list compare with equals and primitives with ==;
        // ArrayList.equals checks elements in order, so the same strings in a different order make
        // two snapshots unequal.
        return mapProductId.equals(instance.mapProductId) &&
               iconId.equals(instance.iconId) &&
               title.equals(instance.title) &&
               subtitle.equals(instance.subtitle) &&
               size == instance.size &&
               status.equals(instance.status) &&
               hasUpdate == instance.hasUpdate &&
               isServiceProduct == instance.isServiceProduct &&
               description.equals(instance.description) &&
               marketVersion.equals(instance.marketVersion) &&
               downloadSha1s.equals(instance.downloadSha1s) &&
               bytesTotal == instance.bytesTotal &&
               bytesLoaded == instance.bytesLoaded &&
               bytesPerSecond == instance.bytesPerSecond;
    }

    @Override
    public int hashCode() {
        // Seed 17 and multiplier 31 run over the same fields as equals, in the same order, so
        // equal objects always get equal hashes.
        int hash = 17;
        hash = 31 * hash + mapProductId.hashCode();
        hash = 31 * hash + iconId.hashCode();
        hash = 31 * hash + title.hashCode();
        hash = 31 * hash + subtitle.hashCode();
        // Folds a long into an int by XORing its two halves; for size 0x100000002 the high half is
        // 1 and the low half is 2, so the term is 3.
        hash = 31 * hash + (int)(size ^ (size >>> 32));
        hash = 31 * hash + status.hashCode();
        hash = 31 * hash + (hasUpdate ? 1 : 0);
        hash = 31 * hash + (isServiceProduct ? 1 : 0);
        hash = 31 * hash + description.hashCode();
        hash = 31 * hash + marketVersion.hashCode();
        hash = 31 * hash + downloadSha1s.hashCode();
        hash = 31 * hash + (int)(bytesTotal ^ (bytesTotal >>> 32));
        hash = 31 * hash + (int)(bytesLoaded ^ (bytesLoaded >>> 32));
        hash = 31 * hash + (int)(bytesPerSecond ^ (bytesPerSecond >>> 32));

        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints comma-joined name=value pairs with no spaces; the list appears in
        // ArrayList.toString form, like [a, b].
        return "ModelMap{" +
                "mapProductId=" + mapProductId + "," +
                "iconId=" + iconId + "," +
                "title=" + title + "," +
                "subtitle=" + subtitle + "," +
                "size=" + size + "," +
                "status=" + status + "," +
                "hasUpdate=" + hasUpdate + "," +
                "isServiceProduct=" + isServiceProduct + "," +
                "description=" + description + "," +
                "marketVersion=" + marketVersion + "," +
                "downloadSha1s=" + downloadSha1s + "," +
                "bytesTotal=" + bytesTotal + "," +
                "bytesLoaded=" + bytesLoaded + "," +
                "bytesPerSecond=" + bytesPerSecond +
                '}';
    }

    @SuppressWarnings("WeakerAccess")
    public ModelMap(@NonNull Parcel parcel) {
        // The reads must mirror writeToParcel exactly: four strings, size, status, two flag bytes,
        // two strings, the list, then three longs. A mismatch shifts every later field.
        mapProductId = parcel.readString();
        iconId = parcel.readString();
        title = parcel.readString();
        subtitle = parcel.readString();
        size = parcel.readLong();
        // status is written by its own writeToParcel (name only), so it is read back through its creator
        status = ModelMapStatus.CREATOR.createFromParcel(parcel);
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        hasUpdate = parcel.readByte() != 0;
        isServiceProduct = parcel.readByte() != 0;
        description = parcel.readString();
        marketVersion = parcel.readString();
        // readList adds into the list it is given, so an empty one is created first; the class
        // loader is used to resolve the element types that were recorded.
        downloadSha1s = new ArrayList<>();
        parcel.readList(downloadSha1s, ModelMap.class.getClassLoader());
        bytesTotal = parcel.readLong();
        bytesLoaded = parcel.readLong();
        bytesPerSecond = parcel.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(mapProductId);
        parcel.writeString(iconId);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeLong(size);
        // Writes just the status name as a string; any change to that encoding must stay in step
        // with the creator call in the Parcel constructor.
        status.writeToParcel(parcel, flags);
        parcel.writeByte((byte)(hasUpdate ? 1 : 0));
        parcel.writeByte((byte)(isServiceProduct ? 1 : 0));
        parcel.writeString(description);
        parcel.writeString(marketVersion);
        // writeList records the element count, then each string through writeValue with a type
        // tag.
        parcel.writeList(downloadSha1s);
        parcel.writeLong(bytesTotal);
        parcel.writeLong(bytesLoaded);
        parcel.writeLong(bytesPerSecond);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this field by name when it unparcels, so it must stay public, static and named
     * CREATOR.
     */
    @NonNull
    public static final Parcelable.Creator<ModelMap> CREATOR = new Parcelable.Creator<ModelMap>() {
        @NonNull
        @Override
        public ModelMap createFromParcel(@NonNull Parcel parcel) {
            return new ModelMap(parcel);
        }

        @NonNull
        @Override
        public ModelMap[] newArray(int size) {
            // The slots start out null, and the caller fills them.
            return new ModelMap[size];
        }
    };
}
