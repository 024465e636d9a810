/*
 * Holds sha1, title, url and basename strings plus a long size, and passes them between Android
 * components as a Parcelable. writeToParcel writes the four strings and then the size, and the
 * Parcel constructor reads them back in that order. Because equals and hashCode are not
 * overridden, two Source objects with identical fields are still distinct as values and compare by
 * identity.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class Source implements Parcelable {
    @NonNull
    final String sha1;

    @NonNull
    final String title;

    @NonNull
    final String url;

    @NonNull
    final String basename;

    final long size;

    public Source(@NonNull String sha1,
                  @NonNull String title,
                  @NonNull String url,
                  @NonNull String basename,
                  long size) {
        this.sha1 = sha1;
        this.title = title;
        this.url = url;
        this.basename = basename;
        this.size = size;
    }

    @NonNull
    public String getSha1() {
        return sha1;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getBasename() {
        return basename;
    }

    public long getSize() {
        return size;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints comma-joined name=value pairs with no spaces.
        return "Source{" +
                "sha1=" + sha1 + "," +
                "title=" + title + "," +
                "url=" + url + "," +
                "basename=" + basename + "," +
                "size=" + size +
                '}';
    }

    @SuppressWarnings("WeakerAccess")
    public Source(@NonNull Parcel parcel) {
        // The read order must match writeToParcel: sha1, title, url, basename, then the size long;
        // reordering either side shifts every later value.
        sha1 = parcel.readString();
        title = parcel.readString();
        url = parcel.readString();
        basename = parcel.readString();
        size = parcel.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(sha1);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(basename);
        parcel.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when unparceling a Source, so it must stay public,
     * static and named CREATOR.
     */
    @NonNull
    public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
        @NonNull
        @Override
        public Source createFromParcel(@NonNull Parcel parcel) {
            return new Source(parcel);
        }

        @NonNull
        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };
}
