/*
 * Immutable pair of a session id and a commit id, with value equality and Android Parcel support.
 * Both ints are written and read in the same order, session first, so the Parcel constructor and
 * writeToParcel must change together.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataObjectsCommit implements Parcelable {

    final int sessionId;
    final int commitId;
    /**
     * Shared instance with both ids 0. Because equals compares values, any new
     * DataObjectsCommit(0, 0) equals it.
     */
    public static final DataObjectsCommit EMPTY = new DataObjectsCommit(0, 0);


    public
    DataObjectsCommit(int sessionId, int commitId) {
        this.sessionId = sessionId;
        this.commitId = commitId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getCommitId() {
        return commitId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DataObjectsCommit)) {
            return false;
        }
        DataObjectsCommit it = (DataObjectsCommit) other;
        return sessionId == it.sessionId && commitId == it.commitId;
    }

    @Override
    public int hashCode() {
        // Seed 17, factor 31. Example for session 2 and commit 5: 31*17+2 = 529, then 529*31+5 =
        // 16404.
        int result = 17;
        result = 31 * result + sessionId;
        result = 31 * result + commitId;
        return result;
    }

    @Override
    public String toString() {
        return "DataObjectsCommit{"
                 + "sessionId=" + sessionId
                 + ",commitId=" + commitId
                 + "}";
    }

    // Parcelling part
    public DataObjectsCommit(Parcel source) {
        // Reads in the same order writeToParcel writes. Swapping these two lines would swap the
        // ids.
        this.sessionId = source.readInt();
        this.commitId = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sessionId);
        dest.writeInt(this.commitId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only two ints and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<DataObjectsCommit> CREATOR = new Parcelable.Creator<DataObjectsCommit>() {
        @Override
        public DataObjectsCommit createFromParcel(Parcel source) {
            return new DataObjectsCommit(source);
        }

        @Override
        public DataObjectsCommit[] newArray(int size) {
            return new DataObjectsCommit[size];
        }
    };
}
