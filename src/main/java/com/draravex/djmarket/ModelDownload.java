/*
 * Pairs a list of sources with a list of conflicting ModelMap entries and sends both through an
 * Android Parcel, writing sources and then conflicts and reading them back in that order.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ModelDownload implements Parcelable {
    public ModelDownload(
        @NonNull ArrayList<Source> sources
        ,@NonNull ArrayList<ModelMap> conflicts
    ) {
        this.sources = sources;
        this.conflicts = conflicts;
    }

    public @NonNull ArrayList<Source> getSources() {
        return sources;
    }

    public @NonNull ArrayList<ModelMap> getConflicts() {
        return conflicts;
    }

    @Override
    public @NonNull String toString() {
        return "ModelDownload{"
            + "sources=" + sources
            + ",conflicts=" + conflicts
        + "}";
    }

    final ArrayList<Source> sources;
    final ArrayList<ModelMap> conflicts;

    //parcelable

    public ModelDownload(Parcel $parcel) {
        sources = new ArrayList<Source>();
        // readList fills the given list and resolves element classes with this class's loader, so
        // Source and ModelMap must be loadable by it.
        $parcel.readList(sources, ModelDownload.class.getClassLoader());
        conflicts = new ArrayList<ModelMap>();
        $parcel.readList(conflicts, ModelDownload.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel $parcel, int $flags) {
        // writeList stores each element with Parcel.writeValue, so every Source and ModelMap must
        // be a type Parcel can write, such as a Parcelable, or writing throws.
        $parcel.writeList(sources);
        $parcel.writeList(conflicts);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<ModelDownload> CREATOR = new Parcelable.Creator<ModelDownload>()  {

        public ModelDownload createFromParcel(Parcel $parcel) {
            return new ModelDownload($parcel);
        }

        public ModelDownload[] newArray(int size) {
            return new ModelDownload[size];
        }
    };
}
