/*
 * Immutable rating summary: an optional MyRatingValue, a total value and count, and optional hotel
 * stars, with null-aware equality and Parcel support. Each nullable field is written as a presence
 * byte, 1 or 0, followed by its data only when present, and the Parcel constructor reads in the
 * same order. For example, no own rating and 4 stars writes byte 0, the float, the int, byte 1 and
 * then 4.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public final class Rating implements Parcelable {

    /**
     * Nullable. A presence byte in the Parcel marks whether it is there.
     */
    final MyRatingValue myRating;
    final float totalValue;
    final int totalCount;
    /**
     * Boxed so it can be absent. null stays distinct from every star count, including 0.
     */
    final Integer hotelStars;


    public
    Rating(
            MyRatingValue myRating,
            float totalValue,
            int totalCount,
            Integer hotelStars
    ) {
        this.myRating = myRating;
        this.totalValue = totalValue;
        this.totalCount = totalCount;
        this.hotelStars = hotelStars;
    }

    public MyRatingValue getMyRating() {
        return myRating;
    }

    public float getTotalValue() {
        return totalValue;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Integer getHotelStars() {
        return hotelStars;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Rating)) {
            return false;
        }
        Rating it = (Rating) other;
        // A null field equals only another null. A non-null field delegates to its own equals.
        return (
                     myRating == null && it.myRating == null ||
                     myRating != null && myRating.equals(it.myRating)
                ) &&
                totalValue == it.totalValue &&
                totalCount == it.totalCount &&
                (
                     hotelStars == null && it.hotelStars == null ||
                     hotelStars != null && hotelStars.equals(it.hotelStars)
                )
        ;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null field adds 0 to the hash, which keeps two all-null instances hashing alike.
        result = 31 * result + (myRating == null ? 0 : myRating.hashCode());
        result = 31 * result + Float.floatToIntBits(totalValue);
        result = 31 * result + totalCount;
        result = 31 * result + (hotelStars == null ? 0 : hotelStars.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Rating{"
                 + "myRating=" + myRating
                 + ",totalValue=" + totalValue
                 + ",totalCount=" + totalCount
                 + ",hotelStars=" + hotelStars
                 + "}";
    }

    // Parcelling part
    public Rating(Parcel source) {
        // Presence byte 0 means null. Otherwise the nested MyRatingValue reads its float and long
        // straight from the current Parcel position, without going through its CREATOR.
        if (source.readByte() == 0) {
            this.myRating = null;
        } else {
            this.myRating = new MyRatingValue(source);
        }
        this.totalValue = source.readFloat();
        this.totalCount = source.readInt();
        if (source.readByte() == 0) {
            this.hotelStars = null;
        } else {
            this.hotelStars = source.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.myRating != null) {
            dest.writeByte((byte) 1);
            // Writes the nested value inline through its own writeToParcel, so the bytes line up
            // with new MyRatingValue(source) on the read side.
            this.myRating.writeToParcel(dest, flags);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeFloat(this.totalValue);
        dest.writeInt(this.totalCount);
        if (this.hotelStars != null) {
            dest.writeByte((byte) 1);
            // Auto-unboxes the Integer. It runs only after the null check above.
            dest.writeInt(this.hotelStars);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
