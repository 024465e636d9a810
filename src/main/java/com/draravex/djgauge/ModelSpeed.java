/*
 * Value holder for the speed gauge: a level, current speed, speed limit, icon tag and tunnel flag,
 * compared and hashed field by field.
 */
package com.draravex.djgauge;

public final class ModelSpeed
{
    public ModelSpeed(
        com.draravex.djcore.GaugeLevel level,
        com.draravex.djcore.SpeedValue speed,
        com.draravex.djcore.SpeedValue limit,
        String iconTag,
        boolean tunnel)
    {
        this.level = level;
        this.speed = speed;
        this.limit = limit;
        this.iconTag = iconTag;
        this.tunnel = tunnel;
    }

    final com.draravex.djcore.GaugeLevel level;

    final com.draravex.djcore.SpeedValue speed;

    final com.draravex.djcore.SpeedValue limit;

    final String iconTag;

    final boolean tunnel;

    public com.draravex.djcore.GaugeLevel getLevel()
    {
        return level;
    }

    /** speed value for speed-gauge if available */
    public com.draravex.djcore.SpeedValue getSpeed()
    {
        return speed;
    }

    /** speed limit if available */
    public com.draravex.djcore.SpeedValue getLimit()
    {
        return limit;
    }

    /** icon-tag for level icon if available */
    public String getIconTag()
    {
        return iconTag;
    }

    /** is tunnel mode for hide speed gauge */
    public boolean getTunnel()
    {
        return tunnel;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ModelSpeed))
            return false;
        ModelSpeed other = (ModelSpeed) obj;
        // level is compared by reference with ==, and speed may be null on both sides. limit and
        // iconTag are dereferenced directly, so a null in either throws NullPointerException.
        return level == other.level
            && (speed == null && other.speed == null || (speed != null && speed.equals(other.speed)))
            && limit.equals(other.limit)
            && iconTag.equals(other.iconTag)
            && tunnel == other.tunnel;
    }

    @Override
    public int hashCode()
    {
        int __result = 17;
        __result = 31 * __result + level.hashCode();
        // A null speed hashes as 0, consistent with equals treating two null speeds as equal.
        __result = 31 * __result + (speed == null ? 0 : speed.hashCode());
        __result = 31 * __result + limit.hashCode();
        __result = 31 * __result + iconTag.hashCode();
        __result = 31 * __result + (tunnel ? 1 : 0);
        return __result;
    }

    @Override
    public String toString()
    {
        // String concatenation prints null fields as the text null, so toString does not throw on
        // the nullable speed.
        return "ModelSpeed{"
            + "level=" + level +
            "," + "speed=" + speed +
            "," + "limit=" + limit +
            "," + "iconTag=" + iconTag +
            "," + "tunnel=" + tunnel +
        "}";
    }
}
