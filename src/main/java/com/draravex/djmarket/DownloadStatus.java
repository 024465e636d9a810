/*
 * Download status values carried by each DownloadState snapshot.
 */
package com.draravex.djmarket;

public enum DownloadStatus {
    NONE,
    PAUSED,
    RESUMED,
}
