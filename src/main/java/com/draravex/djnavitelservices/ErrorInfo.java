/*
 * Holds an authentication error as an id, an AuthError kind and a message, and can be written to
 * and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * order: a long, an int ordinal, then a string. equals and hashCode use all three fields.
 */
package com.draravex.djnavitelservices;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorInfo implements Parcelable
{
    final long errorId;
    final AuthError authError;
    final String message;

    public ErrorInfo
    (
            long errorId,
            AuthError authError,
            String message
    )
    {
        this.errorId = errorId;
        this.authError = authError;
        this.message = message;
    }

    public long getErrorId()
    {
        return this.errorId;
    }

    public AuthError getAuthError()
    {
        return this.authError;
    }

    public String getMessage()
    {
        return this.message;
    }

    @Override
    public boolean equals(Object o)
    {
        // authError and message are dereferenced without checks, so both must be non-null for
        // equals and hashCode; a null argument returns false.
        if (!(o instanceof ErrorInfo)) return false;
        ErrorInfo other = (ErrorInfo) o;
        return
                this.errorId == other.errorId &&
                this.authError.equals(other.authError) &&
                this.message.equals(other.message);
    }

    @Override
    public int hashCode()
    {
        int ret = 17;
        ret = 31 * ret + (int) (this.errorId ^ (this.errorId >>> 32));
        ret = 31 * ret + this.authError.hashCode();
        ret = 31 * ret + this.message.hashCode();
        return ret;
    }

    /**
     * The Parcelable machinery calls CREATOR to rebuild instances, and newArray only allocates an
     * empty array.
     */
    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>()
    {
        public ErrorInfo createFromParcel(Parcel parcel)
        {
            return new ErrorInfo(parcel);
        }

        public ErrorInfo[] newArray(int size)
        {
            return new ErrorInfo[size];
        }
    };

    @Override
    public String toString()
    {
        return "ErrorInfo{"+
                "errorId="+this.errorId+","+
                "authError="+this.authError+","+
                "message="+this.message+
        "}";
    }

    public ErrorInfo(Parcel parcel)
    {
        this.errorId = parcel.readLong();
        // The ordinal indexes AuthError.values(), so reordering or inserting AuthError constants
        // changes how existing parcels decode. An out-of-range int throws
        // ArrayIndexOutOfBoundsException.
        this.authError = AuthError.values()[parcel.readInt()];
        this.message = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeLong(this.errorId);
        // Stores the enum by position rather than by name, so authError must be non-null here.
        parcel.writeInt(this.authError.ordinal());
        parcel.writeString(this.message);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
