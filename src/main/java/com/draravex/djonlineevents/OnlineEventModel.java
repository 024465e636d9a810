/*
 * Holds one online event as a long id and five strings in final fields, read through getters.
 * Unlike the other event types it is not parcelable and defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.draravex.djonlineevents;

public final class OnlineEventModel
{

    /**
     * Lanes arrive here as a ready-made description string, not as OnlineEventLanes.
     */
    final long uniqueId;
    final String lanesDescription;
    final String message;
    final String iconId;
    final String title;
    final String location;

    public OnlineEventModel
    (
            long uniqueId,
            String lanesDescription,
            String message,
            String iconId,
            String title,
            String location
    )
    {
        this.uniqueId = uniqueId;
        this.lanesDescription = lanesDescription;
        this.message = message;
        this.iconId = iconId;
        this.title = title;
        this.location = location;
    }

    public long getUniqueId()
    {
        return this.uniqueId;
    }

    public String getLanesDescription()
    {
        return this.lanesDescription;
    }

    public String getMessage()
    {
        return this.message;
    }

    public String getIconId()
    {
        return this.iconId;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getLocation()
    {
        return this.location;
    }

    @Override
    public String toString()
    {
        // Prints the fields in constructor order; null strings print as null.
        return "OnlineEventModel{" +
                "uniqueId=" + this.uniqueId + "," +
                "lanesDescription=" + this.lanesDescription + "," +
                "message=" + this.message + "," +
                "iconId=" + this.iconId + "," +
                "title=" + this.title + "," +
                "location=" + this.location +
                "}";
    }
}
