/*
 * Immutable composite identifier made of a DataObjectsCommit plus three numbers, with value
 * equality and Parcelable support. The commit is serialized inline: writeToParcel hands it to the
 * commit's own writeToParcel before writing the numbers, and the Parcel constructor rebuilds it
 * through the DataObjectsCommit(Parcel) constructor before reading the numbers, so both sides must
 * keep that order.
 */
package com.draravex.djdataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class DataObjectId implements Parcelable {
    /**
     * Built from DataObjectsCommit.EMPTY and three zeros; equality goes by content.
     */
    public static final DataObjectId EMPTY = new DataObjectId(DataObjectsCommit.EMPTY, 0, 0, 0);

    public DataObjectId(@NonNull DataObjectsCommit commit, long objectId, int signature, long customId) {
        this.commit = commit;
        this.objectId = objectId;
        this.signature = signature;
        this.customId = customId;
    }

    @NonNull
    public DataObjectsCommit getCommit() {
        return commit;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getSignature() {
        return signature;
    }

    public long getCustomId() {
        return customId;
    }

    /**
     * Compares the commit with its own equals before comparing the three numbers.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataObjectId))
            return false;
        DataObjectId other = (DataObjectId)object;
        return commit.equals(other.commit)
            && (objectId == other.objectId)
            && (signature == other.signature)
            && (customId == other.customId);
    }

    /**
     * Each long is folded to an int by xoring its high and low 32 bits; for example, objectId 2^32
     * + 5 yields the term 1 ^ 5 = 4.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + commit.hashCode();
        result = 31 * result + (int)(objectId ^ (objectId >>> 32));
        result = 31 * result + signature;
        result = 31 * result + (int)(customId ^ (customId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DataObjectId{" +
                "commit=" + commit +
                ",objectId=" + objectId +
                ",signature=" + signature +
                ",customId=" + customId +
                "}";
    }

    public static final Creator<DataObjectId> CREATOR = new Creator<DataObjectId>() {
        @Override
        public DataObjectId createFromParcel(Parcel in) {
            return new DataObjectId(in);
        }

        @Override
        public DataObjectId[] newArray(int size) {
            return new DataObjectId[size];
        }
    };

    /**
     * Reads the commit first, then a long, an int and a long, mirroring writeToParcel; any
     * mismatch shifts every later read.
     */
    public DataObjectId(Parcel in) {
        commit = new DataObjectsCommit(in);
        objectId = in.readLong();
        signature = in.readInt();
        customId = in.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        commit.writeToParcel(out, flags);
        out.writeLong(objectId);
        out.writeInt(signature);
        out.writeLong(customId);
    }

    /**
     * Returns 0, reporting no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    final DataObjectsCommit commit;
    @SuppressWarnings( "CanBeFinal")
    final long objectId;
    @SuppressWarnings( "CanBeFinal")
    final int signature;
    final long customId;
}
