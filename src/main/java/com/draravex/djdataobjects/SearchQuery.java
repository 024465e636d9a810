/*
 * Immutable search request that bundles the text to search, a pattern and three optional parts (a
 * category, an address and a reference point), and can travel through an Android Parcel. Equality
 * and hashing cover all five fields, and treat a null optional part as matching only another null.
 * The Parcel constructor must read fields in the same order that writeToParcel writes them:
 * strings go in directly, and each nullable part is preceded by a presence byte.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.djcore.ArcPoint;

public final class SearchQuery implements Parcelable {

    @NonNull
    final String textToSearch;
    @Nullable
    final SearchCategory category;
    @Nullable
    final Address address;
    @NonNull
    final String pattern;
    @Nullable
    final ArcPoint referencePoint;

    public SearchQuery(
            @NonNull String textToSearch,
            @Nullable SearchCategory category,
            @Nullable Address address,
            @NonNull String pattern,
            @Nullable ArcPoint referencePoint) {
        this.textToSearch = textToSearch;
        this.category = category;
        this.address = address;
        this.pattern = pattern;
        this.referencePoint = referencePoint;
    }

    @NonNull
    public String getTextToSearch() {
        return textToSearch;
    }

    @Nullable
    public SearchCategory getCategory() {
        return category;
    }

    @Nullable
    public Address getAddress() {
        return address;
    }

    @NonNull
    public String getPattern() {
        return pattern;
    }

    @Nullable
    public ArcPoint getReferencePoint() {
        return referencePoint;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument returns false without a separate check.
        if (!(o instanceof SearchQuery)) {
            return false;
        }
        SearchQuery other = (SearchQuery) o;
        // A nullable field counts as equal only when both sides are null, or both are non-null and
        // equal; a null on one side alone makes the queries differ.
        return textToSearch.equals(other.textToSearch)
            && ((category == null && other.category == null)
                || (category != null && category.equals(other.category)))
            && ((address == null && other.address == null)
                || (address != null && address.equals(other.address)))
            && pattern.equals(other.pattern)
            && ((referencePoint == null && other.referencePoint == null)
                || (referencePoint != null && referencePoint.equals(other.referencePoint)));
    }

    @Override
    public int hashCode() {
        // Uses the usual 17/31 accumulation in the same field order as equals, and a null field
        // adds 0, so equal queries hash equal. With all three optional fields null the result is
        // ((((17·31 + text)·31 + 0)·31 + pattern)·31 + 0).
        int result = 17;
        result = 31 * result + textToSearch.hashCode();
        result = 31 * result + (category == null ? 0 : category.hashCode());
        result = 31 * result + (address == null ? 0 : address.hashCode());
        result = 31 * result + pattern.hashCode();
        result = 31 * result + (referencePoint == null ? 0 : referencePoint.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SearchQuery{"
            + "textToSearch=" + textToSearch + ","
            + "category=" + category + ","
            + "address=" + address + ","
            + "pattern=" + pattern + ","
            + "referencePoint=" + referencePoint + ""
            + "}";
    }

    public static final Creator<SearchQuery> CREATOR = new Creator<SearchQuery>() {
        @Override
        public SearchQuery createFromParcel(Parcel in) {
            return new SearchQuery(in);
        }

        @Override
        public SearchQuery[] newArray(int size) {
            return new SearchQuery[size];
        }
    };

    /**
     * A presence byte of 0 means the part was null and nothing more is read for it. Any other
     * value means the nested object's own Parcel constructor reads its fields next.
     */
    public SearchQuery(Parcel in) {
        this.textToSearch = in.readString();
        if (in.readByte() == 0) {
            this.category = null;
        } else {
            this.category = new SearchCategory(in);
        }
        if (in.readByte() == 0) {
            this.address = null;
        } else {
            this.address = new Address(in);
        }
        this.pattern = in.readString();
        if (in.readByte() == 0) {
            this.referencePoint = null;
        } else {
            this.referencePoint = new ArcPoint(in);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.textToSearch);
        if (this.category == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            this.category.writeToParcel(dest, flags);
        }
        if (this.address == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            this.address.writeToParcel(dest, flags);
        }
        dest.writeString(this.pattern);
        if (this.referencePoint == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            this.referencePoint.writeToParcel(dest, flags);
        }
    }
}
