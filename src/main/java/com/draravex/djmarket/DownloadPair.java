/*
 * Parcelable pair of a sha1 string and a product id, so the two can be passed between Android
 * components in one Parcel.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

public final class DownloadPair implements Parcelable {
    public DownloadPair(String sha1, String productId) {
        this.sha1 = sha1;
        this.productId = productId;
    }

    public String getSha1() { return sha1; }

    public String getProductId() { return productId; }

    final String sha1;
    final String productId;

    @Override
    public String toString() {
        return "DownloadPair{" +
                "sha1=" + sha1 +
                ",productId=" + productId +
                "}";
    }

    // region Parcelable
    public DownloadPair(Parcel in) {
        // Fields are read in the same order writeToParcel writes them, sha1 then productId.
        // Swapping the order on only one side would exchange the two values.
        sha1 = in.readString();
        productId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sha1);
        out.writeString(productId);
    }

    /**
     * Creator required by Parcelable; newArray only allocates, leaving every slot null.
     */
    public static final Creator<DownloadPair> CREATOR = new Creator<DownloadPair>() {
        @Override
        public DownloadPair createFromParcel(Parcel in) {
            return new DownloadPair(in);
        }

        @Override
        public DownloadPair[] newArray(int size) {
            return new DownloadPair[size];
        }
    };
    // endregion Parcelable
}
