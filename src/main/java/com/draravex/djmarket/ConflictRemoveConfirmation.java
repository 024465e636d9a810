/*
 * Parcelable holder pairing a list of map name strings to remove with an integer request id, so
 * both can be sent through an Android Parcel.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ConflictRemoveConfirmation implements Parcelable {
    public ConflictRemoveConfirmation(ArrayList<String> removeMaps, int requestId) {
        // The list is kept as passed, without copying.
        this.removeMaps = removeMaps;
        this.requestId = requestId;
    }

    public ArrayList<String> getRemoveMaps() { return removeMaps; }

    public int getRequestId() { return requestId; }

    final ArrayList<String> removeMaps;
    final int requestId;

    @Override
    public String toString() {
        return "ConflictRemoveConfirmation{" +
                "removeMaps=" + removeMaps +
                ",requestId=" + requestId +
                "}";
    }

    // region Parcelable
    public ConflictRemoveConfirmation(Parcel in) {
        // readList appends into an existing list, so a fresh ArrayList is created first. The list
        // must be read before the request id because writeToParcel writes it first.
        removeMaps = new ArrayList<>();
        in.readList(removeMaps, ConflictRemoveConfirmation.class.getClassLoader());
        requestId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(removeMaps);
        out.writeInt(requestId);
    }

    /**
     * Creator required by the Parcelable contract; it rebuilds instances through the Parcel
     * constructor and sizes typed arrays.
     */
    public static final Creator<ConflictRemoveConfirmation> CREATOR = new Creator<ConflictRemoveConfirmation>() {
        @Override
        public ConflictRemoveConfirmation createFromParcel(Parcel in) {
            return new ConflictRemoveConfirmation(in);
        }

        @Override
        public ConflictRemoveConfirmation[] newArray(int size) {
            return new ConflictRemoveConfirmation[size];
        }
    };
    // endregion Parcelable
}
