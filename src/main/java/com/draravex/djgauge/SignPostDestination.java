/*
 * Value holder for one sign-post destination: colour, icon id, distance, title and highway,
 * compared and hashed over all five fields.
 */
package com.draravex.djgauge;

/** single destination model */
public final class SignPostDestination
{
    /**
     * Stores its arguments without checks. equals and hashCode later dereference every field, so
     * all five must be non-null for those methods to work.
     */
    public SignPostDestination(
        SignPostColor color,
        String iconId,
        com.draravex.djcore.DistanceValue distance,
        String title,
        String highway)
    {
        this.color = color;
        this.iconId = iconId;
        this.distance = distance;
        this.title = title;
        this.highway = highway;
    }

    final SignPostColor color;

    final String iconId;

    final com.draravex.djcore.DistanceValue distance;

    final String title;

    final String highway;

    public SignPostColor getColor()
    {
        return color;
    }

    public String getIconId()
    {
        return iconId;
    }

    public com.draravex.djcore.DistanceValue getDistance()
    {
        return distance;
    }

    public String getTitle()
    {
        return title;
    }

    public String getHighway()
    {
        return highway;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SignPostDestination))
            return false;
        SignPostDestination other = (SignPostDestination) obj;
        // Comparison runs in field order and stops at the first mismatch; color.equals on an enum
        // constant behaves the same as ==.
        return color.equals(other.color)
            && iconId.equals(other.iconId)
            && distance.equals(other.distance)
            && title.equals(other.title)
            && highway.equals(other.highway);
    }

    @Override
    public int hashCode()
    {
        int __result = 17;
        // Enum hashCode is identity-based, so this hash can differ between runs of the program
        // even for equal objects and is unsuitable for storing.
        __result = 31 * __result + color.hashCode();
        __result = 31 * __result + iconId.hashCode();
        __result = 31 * __result + distance.hashCode();
        __result = 31 * __result + title.hashCode();
        __result = 31 * __result + highway.hashCode();
        return __result;
    }

    @Override
    public String toString()
    {
        // Prints the enum constant name for color and each other field's own string form.
        return "SignPostDestination{"
            + "color=" + color +
            "," + "iconId=" + iconId +
            "," + "distance=" + distance +
            "," + "title=" + title +
            "," + "highway=" + highway +
        "}";
    }
}
