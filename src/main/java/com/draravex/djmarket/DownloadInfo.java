/*
 * Immutable description of a downloadable file (name, URL, size and sha1 string) with value
 * equality over all four fields.
 */
package com.draravex.djmarket;

public final class DownloadInfo {
    public DownloadInfo(String filename, String url, long downloadSize, String sha1) {
        this.filename = filename;
        this.url = url;
        this.downloadSize = downloadSize;
        this.sha1 = sha1;
    }

    public String getFilename() { return filename; }

    public String getUrl() { return url; }

    public long getDownloadSize() { return downloadSize; }

    public String getSha1() { return sha1; }

    final String filename;
    final String url;
    final long downloadSize;
    final String sha1;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DownloadInfo)) return false;
        DownloadInfo o = (DownloadInfo) other;
        // The string fields are compared by calling equals on this object's values, so they must
        // be non-null.
        return filename.equals(o.filename) &&
                url.equals(o.url) &&
                downloadSize == o.downloadSize &&
                sha1.equals(o.sha1);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + filename.hashCode();
        result = 31 * result + url.hashCode();
        // Folds the 64-bit size into 32 bits by XORing its high and low halves, as Long.hashCode
        // does. For example, 4294967297 has high half 1 and low half 1, so it folds to 0.
        result = 31 * result + (int) (downloadSize ^ (downloadSize >>> 32));
        result = 31 * result + sha1.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "filename=" + filename +
                ",url=" + url +
                ",downloadSize=" + downloadSize +
                ",sha1=" + sha1 +
                "}";
    }
}
