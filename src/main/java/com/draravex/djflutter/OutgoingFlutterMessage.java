/*
 * Message sent to Flutter through Channel.send, holding only a raw byte payload. Equality and
 * hashing follow the array contents, and the Parcel form is that single byte array.
 */
package com.draravex.djflutter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class OutgoingFlutterMessage implements Parcelable {

    @NonNull
    final byte[] message;

    public OutgoingFlutterMessage(
            @NonNull byte[] message) {
        // The array is stored as given, not copied, so later changes by the caller show through
        // getMessage, equals and hashCode.
        this.message = message;
    }

    @NonNull
    public byte[] getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OutgoingFlutterMessage)) {
            return false;
        }
        OutgoingFlutterMessage other = (OutgoingFlutterMessage) o;
        return Arrays.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Arrays.hashCode hashes by content, matching the Arrays.equals test in equals, so equal
        // payloads give equal hash codes.
        result = 31 * result + Arrays.hashCode(message);
        return result;
    }

    @Override
    public String toString() {
        return "OutgoingFlutterMessage{"
            + "message=" + message + ""
            + "}";
    }

    public static final Creator<OutgoingFlutterMessage> CREATOR = new Creator<OutgoingFlutterMessage>() {
        @Override
        public OutgoingFlutterMessage createFromParcel(Parcel in) {
            return new OutgoingFlutterMessage(in);
        }

        @Override
        public OutgoingFlutterMessage[] newArray(int size) {
            return new OutgoingFlutterMessage[size];
        }
    };

    public OutgoingFlutterMessage(Parcel in) {
        // Reads back the length-prefixed array that writeByteArray wrote in writeToParcel.
        this.message = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByteArray(this.message);
    }
}
