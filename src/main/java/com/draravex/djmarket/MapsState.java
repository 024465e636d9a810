/*
 * Immutable snapshot of the map market: local and remote map lists, sellable regions, two optional
 * load errors, market and download status, an updates flag, byte counters and a download path.
 * MarketService.getMapsState returns one. equals and hashCode cover all twelve fields, so two
 * snapshots can be compared by value. The lists are kept by reference, so the fields are final but
 * this class does not freeze their contents.
 */
package com.draravex.djmarket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.djcore.Result;

import java.util.ArrayList;

public final class MapsState {
    public MapsState(
        @NonNull ArrayList<ModelMap> localMaps
        ,@NonNull ArrayList<ModelMap> remoteMaps
        ,@NonNull ArrayList<Region> sellables
        ,@Nullable Result downloadsDataError
        ,@Nullable Result sellablesDataError
        ,@NonNull MarketStatus status
        ,boolean hasUpdates
        ,@NonNull DownloadStatus downloadStatus
        ,long bytesTotal
        ,long bytesLoaded
        ,long bytesPerSecond
        ,@NonNull String downloadPath
    ) {
        // Each argument is stored as given, with no copying or validation; the @NonNull
        // annotations are not checked at runtime here.
        this.localMaps = localMaps;
        this.remoteMaps = remoteMaps;
        this.sellables = sellables;
        this.downloadsDataError = downloadsDataError;
        this.sellablesDataError = sellablesDataError;
        this.status = status;
        this.hasUpdates = hasUpdates;
        this.downloadStatus = downloadStatus;
        this.bytesTotal = bytesTotal;
        this.bytesLoaded = bytesLoaded;
        this.bytesPerSecond = bytesPerSecond;
        this.downloadPath = downloadPath;
    }

    public @NonNull ArrayList<ModelMap> getLocalMaps() {
        return localMaps;
    }

    public @NonNull ArrayList<ModelMap> getRemoteMaps() {
        return remoteMaps;
    }

    public @NonNull ArrayList<Region> getSellables() {
        return sellables;
    }

    public @Nullable Result getDownloadsDataError() {
        return downloadsDataError;
    }

    public @Nullable Result getSellablesDataError() {
        return sellablesDataError;
    }

    public @NonNull MarketStatus getStatus() {
        return status;
    }

    public boolean getHasUpdates() {
        return hasUpdates;
    }

    public @NonNull DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public long getBytesPerSecond() {
        return bytesPerSecond;
    }

    public @NonNull String getDownloadPath() {
        return downloadPath;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof MapsState)) {
            return false;
        }
        MapsState o = (MapsState) other;
        // Lists compare element by element in order via ArrayList.equals, so the same maps in a
        // different order count as a different state. For the two nullable errors, both null
        // counts as equal, and this side null with the other side non-null counts as different. In
        // every other case Result.equals decides.
        return localMaps.equals(o.localMaps)
            && remoteMaps.equals(o.remoteMaps)
            && sellables.equals(o.sellables)
            && (downloadsDataError == null && o.downloadsDataError == null || downloadsDataError != null && downloadsDataError.equals(o.downloadsDataError))
            && (sellablesDataError == null && o.sellablesDataError == null || sellablesDataError != null && sellablesDataError.equals(o.sellablesDataError))
            && status.equals(o.status)
            && hasUpdates == o.hasUpdates
            && downloadStatus.equals(o.downloadStatus)
            && bytesTotal == o.bytesTotal
            && bytesLoaded == o.bytesLoaded
            && bytesPerSecond == o.bytesPerSecond
            && downloadPath.equals(o.downloadPath)
        ;
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + localMaps.hashCode();
        h = h * 31 + remoteMaps.hashCode();
        h = h * 31 + sellables.hashCode();
        // A null error contributes 0, which matches equals treating two null errors as equal.
        h = h * 31 + (downloadsDataError == null ? 0 : downloadsDataError.hashCode());
        h = h * 31 + (sellablesDataError == null ? 0 : sellablesDataError.hashCode());
        h = h * 31 + status.hashCode();
        // true adds 1 and false adds 0, so the hash differs whenever only the flag differs at this
        // step.
        h = h * 31 + (hasUpdates ? 1 : 0);
        h = h * 31 + downloadStatus.hashCode();
        // Each long is folded to an int by XORing its high and low 32 bits. For bytesTotal = 2^32
        // + 5 that gives (2^32 + 5) ^ 1 = 2^32 + 4, which casts to 4.
        h = h * 31 + (int) (bytesTotal ^ (bytesTotal >>> 32));
        h = h * 31 + (int) (bytesLoaded ^ (bytesLoaded >>> 32));
        h = h * 31 + (int) (bytesPerSecond ^ (bytesPerSecond >>> 32));
        h = h * 31 + downloadPath.hashCode();
        return h;
    }

    @Override
    public @NonNull String toString() {
        return "MapsState{"
            + "localMaps=" + localMaps
            + ",remoteMaps=" + remoteMaps
            + ",sellables=" + sellables
            + ",downloadsDataError=" + downloadsDataError
            + ",sellablesDataError=" + sellablesDataError
            + ",status=" + status
            + ",hasUpdates=" + hasUpdates
            + ",downloadStatus=" + downloadStatus
            + ",bytesTotal=" + bytesTotal
            + ",bytesLoaded=" + bytesLoaded
            + ",bytesPerSecond=" + bytesPerSecond
            + ",downloadPath=" + downloadPath
        + "}";
    }

    final @NonNull ArrayList<ModelMap> localMaps;
    final @NonNull ArrayList<ModelMap> remoteMaps;
    final @NonNull ArrayList<Region> sellables;
    final @Nullable Result downloadsDataError;
    final @Nullable Result sellablesDataError;
    final @NonNull MarketStatus status;
    final boolean hasUpdates;
    final @NonNull DownloadStatus downloadStatus;
    final long bytesTotal;
    final long bytesLoaded;
    final long bytesPerSecond;
    final @NonNull String downloadPath;
}
