/*
 * Immutable display header for a data object, made of a title, subtitle, type name, icon id and an
 * integer waypoint type, with value equality over all five fields. EMPTY supplies a shared
 * instance whose strings are empty and whose waypointType is 0.
 */
package com.draravex.djdataobjects;

import androidx.annotation.NonNull;

public final class DataObjectHeader {
    /**
     * Because equals compares contents, a header built with the same empty strings and 0 equals
     * EMPTY, so callers can test with equals rather than identity.
     */
    public static final DataObjectHeader EMPTY = new DataObjectHeader("", "", "", "", 0);

    /**
     * All four strings must be non-null because equals and hashCode call methods on them.
     */
    public DataObjectHeader(@NonNull String title, @NonNull String subtitle, @NonNull String typeName, @NonNull String iconId, int waypointType) {
        this.title = title;
        this.subtitle = subtitle;
        this.typeName = typeName;
        this.iconId = iconId;
        this.waypointType = waypointType;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public String getTypeName() {
        return typeName;
    }

    @NonNull
    public String getIconId() {
        return iconId;
    }

    public int getWaypointType() {
        return waypointType;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataObjectHeader))
            return false;
        DataObjectHeader other = (DataObjectHeader)object;
        return title.equals(other.title)
            && subtitle.equals(other.subtitle)
            && typeName.equals(other.typeName)
            && iconId.equals(other.iconId)
            && (waypointType == other.waypointType);
    }

    /**
     * Combines fields in the order equals compares them, using the 17/31 scheme; the int
     * waypointType is added directly.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + title.hashCode();
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + typeName.hashCode();
        result = 31 * result + iconId.hashCode();
        result = 31 * result + waypointType;
        return result;
    }

    /**
     * Prints all five fields, with waypointType as a raw number.
     */
    @Override
    public String toString() {
        return "DataObjectHeader{" +
                "title=" + title +
                ",subtitle=" + subtitle +
                ",typeName=" + typeName +
                ",iconId=" + iconId +
                ",waypointType=" + waypointType +
                "}";
    }

    @NonNull
    final String title;
    @NonNull
    final String subtitle;
    @NonNull
    final String typeName;
    @NonNull
    final String iconId;
    @SuppressWarnings( "CanBeFinal")
    final int waypointType;
}
