/*
 * Holds the outcome of an operation as a result code, an optional error code and two strings, and
 * carries it across Android parcels. Equality and hashing cover all four fields and treat a null
 * error as a value of its own, so two results match only when both errors are null or both are
 * equal. The parcel form writes enum ordinals, so both sides must share the same ordering of
 * ResultCode and ErrorCode constants.
 */
package com.draravex.djcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Operation result holding optional error caption and message.
 */
public final class Result implements Parcelable {
    /**
     * Operation result code.
     */
    /*package*/ final ResultCode code;

    /**
     * Operation error code or null.
     */
    /*package*/ final ErrorCode error;

    /**
     * Error title or empty string.
     */
    /*package*/ final String caption;

    /**
     * Error description or empty string.
     */
    /*package*/ final String message;

    public Result(/*in*/ ResultCode code,
                  /*in*/ ErrorCode error,
                  /*in*/ String caption,
                  /*in*/ String message) {
        this.code = code;
        this.error = error;
        this.caption = caption;
        this.message = message;
    }

    /**
     * Operation result code.
     */
    public ResultCode getCode() {
        return code;
    }

    /**
     * Operation error code or null.
     */
    public ErrorCode getError() {
        return error;
    }

    /**
     * Error title or empty string.
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Error description or empty string.
     */
    public String getMessage() {
        return message;
    }

    @Override
        public boolean equals(Object other) {
        if (!(other instanceof Result)) {
            return false;
        }
        Result o = (Result) other;
        // A null error matches only another null error, and a non-null error is compared with
        // equals, so the error check never calls a method on null.
        return this.code.equals(o.code)
                && ((this.error == null && o.error == null) || (this.error != null && this.error.equals(o.error)))
                && this.caption.equals(o.caption)
                && this.message.equals(o.message);
    }

    @Override
        public int hashCode() {
        int hash = 17;
        hash = hash * 31 + this.code.hashCode();
        // A null error adds 0, which keeps the hash in step with equals treating two null errors
        // as equal.
        hash = hash * 31 + (this.error == null ? 0 : this.error.hashCode());
        hash = hash * 31 + this.caption.hashCode();
        hash = hash * 31 + this.message.hashCode();
        return hash;
    }

    @Override
        public String toString() {
        return "Result{" +
                "code=" + code +
                "," + "error=" + error +
                "," + "caption=" + caption +
                "," + "message=" + message +
                "}";
    }

    public static final Parcelable.Creator<Result> CREATOR
            = new Parcelable.Creator<Result>() {
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public Result(Parcel in) {
        // Fields are read in the exact order writeToParcel wrote them: code ordinal, presence
        // byte, optional error ordinal, caption, message; a change on one side must be mirrored on
        // the other.
        this.code = ResultCode.values()[in.readInt()];
        // A zero byte means no error ordinal follows, so nothing more is read for the error.
        if (in.readByte() == 0) {
            this.error = null;
        } else {
            this.error = ErrorCode.values()[in.readInt()];
        }
        this.caption = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code.ordinal());
        // The presence byte lets the reader recognize a null error, since an ordinal alone has no
        // spare value for it; for example a FAILED result with no error writes 1, then 0, then the
        // two strings.
        if (error != null) {
            out.writeByte((byte)1);
            out.writeInt(error.ordinal());
        } else {
            out.writeByte((byte)0);
        }
        out.writeString(caption);
        out.writeString(message);
    }
}
