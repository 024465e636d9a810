/*
 * Immutable snapshot of a download (total and loaded byte counts, bytes per second and a
 * DownloadStatus), compared by value.
 */
package com.draravex.djmarket;

public final class DownloadState {
    /**
     * No check ties bytesLoaded to bytesTotal; values are stored as given.
     */
    public DownloadState(long bytesTotal, long bytesLoaded, long bytesPerSecond, DownloadStatus status) {
        this.bytesTotal = bytesTotal;
        this.bytesLoaded = bytesLoaded;
        this.bytesPerSecond = bytesPerSecond;
        this.status = status;
    }

    public long getBytesTotal() { return bytesTotal; }

    public long getBytesLoaded() { return bytesLoaded; }

    public long getBytesPerSecond() { return bytesPerSecond; }

    public DownloadStatus getStatus() { return status; }

    final long bytesTotal;
    final long bytesLoaded;
    final long bytesPerSecond;
    final DownloadStatus status;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DownloadState)) return false;
        DownloadState o = (DownloadState) other;
        // Two snapshots are equal only when every counter and the status match, so a change in
        // speed alone makes the states differ.
        return bytesTotal == o.bytesTotal &&
                bytesLoaded == o.bytesLoaded &&
                bytesPerSecond == o.bytesPerSecond &&
                status.equals(o.status);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each long is folded to an int by XORing its upper and lower 32 bits. For example, a
        // bytesTotal of 5 contributes 5, since its upper half is zero.
        result = 31 * result + (int) (bytesTotal ^ (bytesTotal >>> 32));
        result = 31 * result + (int) (bytesLoaded ^ (bytesLoaded >>> 32));
        result = 31 * result + (int) (bytesPerSecond ^ (bytesPerSecond >>> 32));
        result = 31 * result + status.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DownloadState{" +
                "bytesTotal=" + bytesTotal +
                ",bytesLoaded=" + bytesLoaded +
                ",bytesPerSecond=" + bytesPerSecond +
                ",status=" + status +
                "}";
    }
}
