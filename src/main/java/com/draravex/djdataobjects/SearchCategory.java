/*
 * Immutable category entry made of an icon id, a title and a tag, with value equality and Parcel
 * support. The three strings are written and read in that same order.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchCategory implements Parcelable {

    final String iconId;
    final String title;
    final String tag;


    public
    SearchCategory(
            String iconId,
            String title,
            String tag
    ) {
        this.iconId = iconId;
        this.title = title;
        this.tag = tag;
    }

    public String getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SearchCategory)) {
            return false;
        }
        SearchCategory it = (SearchCategory) other;
        // All three strings must be non-null, because equals and hashCode call methods on them
        // directly.
        return iconId.equals(it.iconId) && title.equals(it.title) && tag.equals(it.tag);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Same 17/31 scheme as the other value types, applied to iconId, then title, then tag.
        // Reordering these lines changes the hash values.
        result = 31 * result + iconId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + tag.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SearchCategory{"
                 + "iconId=" + iconId
                 + ",title=" + title
                 + ",tag=" + tag
                 + "}";
    }

    // Parcelling part
    public SearchCategory(Parcel source) {
        // readString order matches writeToParcel. Reordering either side would silently swap
        // fields without any error.
        this.iconId = source.readString();
        this.title = source.readString();
        this.tag = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconId);
        dest.writeString(this.title);
        dest.writeString(this.tag);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds plain strings and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<SearchCategory> CREATOR = new Parcelable.Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel source) {
            return new SearchCategory(source);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };
}
