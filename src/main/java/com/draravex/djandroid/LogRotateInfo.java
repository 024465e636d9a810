/*
 * Immutable log rotation settings: caps on file count and file size, the target directory, and the
 * file name prefix and suffix.
 */
package com.draravex.djandroid;

public final class LogRotateInfo {

    final int maxFileCount;
    /**
     * As an int this size can hold at most Integer.MAX_VALUE, and nothing here rejects zero or
     * negative values for either limit.
     */
    final int maxFileSize;
    /**
     * The directory, prefix and suffix are plain strings, unchecked for null or path form.
     */
    final String directory;
    final String namePrefix;
    final String nameSuffix;

    public LogRotateInfo(
        int maxFileCount,
        int maxFileSize,
        String directory,
        String namePrefix,
        String nameSuffix
    ) {
        this.maxFileCount = maxFileCount;
        this.maxFileSize = maxFileSize;
        this.directory = directory;
        this.namePrefix = namePrefix;
        this.nameSuffix = nameSuffix;
    }

    public int getMaxFileCount() {
        return this.maxFileCount;
    }

    public int getMaxFileSize() {
        return this.maxFileSize;
    }

    public String getDirectory() {
        return this.directory;
    }

    public String getNamePrefix() {
        return this.namePrefix;
    }

    public String getNameSuffix() {
        return this.nameSuffix;
    }

    @Override
    public String toString() {
        return "LogRotateInfo{" +
            "maxFileCount=" + this.maxFileCount +
            ",maxFileSize=" + this.maxFileSize +
            ",directory=" + this.directory +
            ",namePrefix=" + this.namePrefix +
            ",nameSuffix=" + this.nameSuffix +
            "}";
    }
}
