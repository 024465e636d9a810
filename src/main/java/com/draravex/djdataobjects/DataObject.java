/*
 * Immutable record of a stored object: its DataObjectId, an optional last access time and Rating,
 * a location string and an isFinal flag. equals and hashCode treat the two optional fields as
 * matching when both are null, and hashCode maps a null to 0 so it stays consistent with equals.
 * The CARD_TYPE_ strings are public constants that this class's own methods never reference.
 */
package com.draravex.djdataobjects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public final class DataObject {
    /**
     * These are plain string constants, so values that come from elsewhere need String.equals to
     * match them.
     */
    public static final String CARD_TYPE_ROUTE = "route";
    public static final String CARD_TYPE_TRIP = "trip";
    public static final String CARD_TYPE_MANEUVER = "maneuver";
    public static final String CARD_TYPE_WAYPOINT = "waypoint";
    public static final String CARD_TYPE_WAYPOINT_HOME = "waypoint_home";
    public static final String CARD_TYPE_WAYPOINT_WORK = "waypoint_work";
    public static final String CARD_TYPE_ONLINE_EVENT = "online_event";
    public static final String CARD_TYPE_ROAD_EVENT = "road_event";
    public static final String CARD_TYPE_ROAD_POI_EVENT = "road_poi_event";
    public static final String CARD_TYPE_COORDINATES = "coordinates";
    public static final String CARD_TYPE_CATEGORY = "category";

    /**
     * lastAccessTime and rating may be null; the Date reference is stored as passed.
     */
    public DataObject(@NonNull DataObjectId uniqueId, @Nullable Date lastAccessTime, @Nullable Rating rating, @NonNull String location, boolean isFinal) {
        this.uniqueId = uniqueId;
        this.lastAccessTime = lastAccessTime;
        this.rating = rating;
        this.location = location;
        this.isFinal = isFinal;
    }

    @NonNull
    public DataObjectId getUniqueId() {
        return uniqueId;
    }

    @Nullable
    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    @Nullable
    public Rating getRating() {
        return rating;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    public boolean getIsFinal() {
        return isFinal;
    }

    /**
     * A nullable field matches when both sides are null, or when this side is non-null and equals
     * the other; a null here against a non-null there fails the first branch and skips the second.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataObject))
            return false;
        DataObject other = (DataObject)object;
        return uniqueId.equals(other.uniqueId)
            && (((lastAccessTime == null) && (other.lastAccessTime == null)) || ((lastAccessTime != null) && lastAccessTime.equals(other.lastAccessTime)))
            && (((rating == null) && (other.rating == null)) || ((rating != null) && rating.equals(other.rating)))
            && location.equals(other.location) && (isFinal == other.isFinal);
    }

    /**
     * Example: when both optional fields are null, their terms add 0, and isFinal adds 1 when true
     * and 0 when false.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + uniqueId.hashCode();
        result = 31 * result + (lastAccessTime == null ? 0 : lastAccessTime.hashCode());
        result = 31 * result + (rating == null ? 0 : rating.hashCode());
        result = 31 * result + location.hashCode();
        result = 31 * result + (isFinal ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DataObject{" +
                "uniqueId=" + uniqueId +
                ",lastAccessTime=" + lastAccessTime +
                ",rating=" + rating +
                ",location=" + location +
                ",isFinal=" + isFinal +
                "}";
    }

    @NonNull
    final DataObjectId uniqueId;
    @Nullable
    final Date lastAccessTime;
    @Nullable
    final Rating rating;
    @NonNull
    final String location;
    @SuppressWarnings( "CanBeFinal")
    final boolean isFinal;
}
