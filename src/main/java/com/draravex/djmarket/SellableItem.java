/*
 * Holds an item type, a title, two doubles named price and oldPrice, a currency string, an integer
 * usagePeriod, a SellableMarketType, a marketSKU string and a basketURL string. It is Parcelable:
 * both enums travel as ordinals and every other field as a primitive or string. The Parcel
 * constructor reads them back in the order writeToParcel writes them. equals and hashCode cover
 * all nine fields and treat the two doubles as exact values.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class SellableItem implements Parcelable {
    @NonNull
    final SellableItemType type;

    @NonNull
    final String title;

    /**
     * price and oldPrice are stored as given, and nothing here enforces a range or a relation
     * between them.
     */
    final double price;

    final double oldPrice;

    @NonNull
    final String currency;

    final int usagePeriod;

    @NonNull
    final SellableMarketType marketType;

    @NonNull
    final String marketSKU;

    @NonNull
    final String basketURL;

    public SellableItem(@NonNull SellableItemType type,
                        @NonNull String title,
                        double price,
                        double oldPrice,
                        @NonNull String currency,
                        int usagePeriod,
                        @NonNull SellableMarketType marketType,
                        @NonNull String marketSKU,
                        @NonNull String basketURL) {
        this.type = type;
        this.title = title;
        this.price = price;
        this.oldPrice = oldPrice;
        this.currency = currency;
        this.usagePeriod = usagePeriod;
        this.marketType = marketType;
        this.marketSKU = marketSKU;
        this.basketURL = basketURL;
    }

    @NonNull
    public SellableItemType getType() {
        return type;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }

    public int getUsagePeriod() {
        return usagePeriod;
    }

    @NonNull
    public SellableMarketType getMarketType() {
        return marketType;
    }

    @NonNull
    public String getMarketSKU() {
        return marketSKU;
    }

    @NonNull
    public String getBasketURL() {
        return basketURL;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SellableItem)) {
            return false;
        }

        SellableItem instance = (SellableItem)object;

        // The doubles compare with ==, so the values must match exactly; 0.30000000000000004 and
        // 0.3 count as different.
        return type.equals(instance.type) &&
               title.equals(instance.title) &&
               price == instance.price &&
               oldPrice == instance.oldPrice &&
               currency.equals(instance.currency) &&
               usagePeriod == instance.usagePeriod &&
               marketType.equals(instance.marketType) &&
               marketSKU.equals(instance.marketSKU) &&
               basketURL.equals(instance.basketURL);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + type.hashCode();
        hash = 31 * hash + title.hashCode();
        // Each double is hashed through its IEEE bit pattern folded to an int, the scheme
        // Double.hashCode uses; a price of 0.0 has all bits zero and adds 0.
        hash = 31 * hash + (int)(Double.doubleToLongBits(price) ^ (Double.doubleToLongBits(price) >>> 32));
        hash = 31 * hash + (int)(Double.doubleToLongBits(oldPrice) ^ (Double.doubleToLongBits(oldPrice) >>> 32));
        hash = 31 * hash + currency.hashCode();
        // usagePeriod is already an int and is added unchanged.
        hash = 31 * hash + usagePeriod;
        hash = 31 * hash + marketType.hashCode();
        hash = 31 * hash + marketSKU.hashCode();
        hash = 31 * hash + basketURL.hashCode();

        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "SellableItem{" +
                "type=" + type + "," +
                "title=" + title + "," +
                "price=" + price + "," +
                "oldPrice=" + oldPrice + "," +
                "currency=" + currency + "," +
                "usagePeriod=" + usagePeriod + "," +
                "marketType=" + marketType + "," +
                "marketSKU=" + marketSKU + "," +
                "basketURL=" + basketURL +
                '}';
    }

    @SuppressWarnings("WeakerAccess")
    public SellableItem(@NonNull Parcel parcel) {
        // Ordinal decoding: 2 yields CONSUMABLE. Reordering SellableItemType between writer and
        // reader changes the result, and an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        type = SellableItemType.values()[parcel.readInt()];
        title = parcel.readString();
        price = parcel.readDouble();
        oldPrice = parcel.readDouble();
        currency = parcel.readString();
        usagePeriod = parcel.readInt();
        // Uses the same ordinal scheme for SellableMarketType, so index 0 yields NO_MARKET and the
        // constant order must match on both sides.
        marketType = SellableMarketType.values()[parcel.readInt()];
        marketSKU = parcel.readString();
        basketURL = parcel.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Write order is type ordinal, title, price, oldPrice, currency, usagePeriod, market
        // ordinal, SKU, then URL; the Parcel constructor depends on this sequence.
        parcel.writeInt(type.ordinal());
        parcel.writeString(title);
        parcel.writeDouble(price);
        parcel.writeDouble(oldPrice);
        parcel.writeString(currency);
        parcel.writeInt(usagePeriod);
        parcel.writeInt(marketType.ordinal());
        parcel.writeString(marketSKU);
        parcel.writeString(basketURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android resolves this by name, including when Sellable reads its items list back.
     */
    @NonNull
    public static final Parcelable.Creator<SellableItem> CREATOR = new Parcelable.Creator<SellableItem>() {
        @NonNull
        @Override
        public SellableItem createFromParcel(@NonNull Parcel parcel) {
            return new SellableItem(parcel);
        }

        @NonNull
        @Override
        public SellableItem[] newArray(int size) {
            return new SellableItem[size];
        }
    };
}
