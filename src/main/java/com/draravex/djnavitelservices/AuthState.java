/*
 * Records one authentication state as an AuthStatus, a requestId, an optional UserProfile and an
 * optional ErrorInfo, all in final fields. equals and hashCode cover all four fields and treat two
 * null profiles or two null errors as equal.
 */
package com.draravex.djnavitelservices;

public final class AuthState
{
    final AuthStatus status;
    final long requestId;
    final UserProfile profile;
    final ErrorInfo error;

    public AuthState
    (
            AuthStatus status,
            long requestId,
            UserProfile profile,
            ErrorInfo error
    )
    {
        this.status = status;
        this.requestId = requestId;
        this.profile = profile;
        this.error = error;
    }

    public AuthStatus getStatus()
    {
        return this.status;
    }

    public long getRequestId()
    {
        return this.requestId;
    }

    public UserProfile getProfile()
    {
        return this.profile;
    }

    public ErrorInfo getError()
    {
        return this.error;
    }

    @Override
    public boolean equals(Object o)
    {
        // instanceof is false for null, so equals(null) returns false. status is dereferenced
        // without a check, so it must be non-null for both equals and hashCode.
        if (!(o instanceof AuthState)) return false;
        AuthState other = (AuthState) o;
        // profile and error each match when both sides are null, or when the left side's equals
        // accepts the right side.
        return
                this.status.equals(other.status) &&
                this.requestId == other.requestId &&
                (
                        ( (this.profile == null) && (other.profile == null) ) ||
                        ( (this.profile != null) && this.profile.equals(other.profile) )
                ) &&
                (
                        ( (this.error == null) && (other.error == null) ) ||
                        ( (this.error != null) && this.error.equals(other.error) )
                );
    }

    @Override
    public int hashCode()
    {
        int ret = 17;
        ret = 31 * ret + this.status.hashCode();
        // Folds the 64-bit requestId into an int the way Long.hashCode does, by XORing its high
        // and low halves; for example, 1L<<32 gives 1.
        ret = 31 * ret + (int)(this.requestId ^ (this.requestId >>> 32));
        // A null profile or error adds 0, which agrees with equals treating two nulls as equal.
        ret = 31 * ret + ((this.profile == null) ? 0 : this.profile.hashCode());
        ret = 31 * ret + ((this.error == null) ? 0 : this.error.hashCode());
        return ret;
    }

    @Override
    public String toString()
    {
        return "AuthState{"+
                "status="+this.status+","+
                "requestId="+this.requestId+","+
                "profile="+this.profile+","+
                "error="+this.error+
        "}";
    }
}
