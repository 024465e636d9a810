/*
 * Message received from Flutter: a numeric id plus a raw byte payload, with equality and hashing
 * by content and a Parcel form of id then bytes. Channel.responseNotImplemented answers such a
 * message by this id.
 */
package com.draravex.djflutter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class IncomingFlutterMessage implements Parcelable {

    final long id;
    @NonNull
    final byte[] message;

    public IncomingFlutterMessage(
            long id,
            @NonNull byte[] message) {
        this.id = id;
        this.message = message;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public byte[] getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IncomingFlutterMessage)) {
            return false;
        }
        IncomingFlutterMessage other = (IncomingFlutterMessage) o;
        // Arrays.equals compares the payload bytes, so two messages with the same id and identical
        // contents are equal even when they hold different arrays.
        return id == other.id
            && Arrays.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Folds the 64-bit id into 32 bits by XORing its halves: for id 0x100000002, upper half 1
        // XOR lower half 2 gives 3.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + Arrays.hashCode(message);
        return result;
    }

    @Override
    public String toString() {
        return "IncomingFlutterMessage{"
            + "id=" + id + ","
            + "message=" + message + ""
            + "}";
    }

    public static final Creator<IncomingFlutterMessage> CREATOR = new Creator<IncomingFlutterMessage>() {
        @Override
        public IncomingFlutterMessage createFromParcel(Parcel in) {
            return new IncomingFlutterMessage(in);
        }

        @Override
        public IncomingFlutterMessage[] newArray(int size) {
            return new IncomingFlutterMessage[size];
        }
    };

    public IncomingFlutterMessage(Parcel in) {
        // The order must match writeToParcel: createByteArray reads back the length-prefixed array
        // written by writeByteArray.
        this.id = in.readLong();
        this.message = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeByteArray(this.message);
    }
}
