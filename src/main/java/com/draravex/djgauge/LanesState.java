/*
 * Value holder for the lanes shown near a junction: an in-area flag, progress toward the junction,
 * the lane list and an optional position, compared and hashed field by field.
 */
package com.draravex.djgauge;

/** lanes state at some future position */
public final class LanesState
{
    public LanesState(
        boolean inArea,
        float progressToJunction,
        java.util.ArrayList<Lane> lanes,
        com.draravex.djcore.ArcPoint position)
    {
        this.inArea = inArea;
        this.progressToJunction = progressToJunction;
        this.lanes = lanes;
        this.position = position;
    }

    final boolean inArea;

    final float progressToJunction;

    final java.util.ArrayList<Lane> lanes;

    final com.draravex.djcore.ArcPoint position;

    public boolean getInArea()
    {
        return inArea;
    }

    public float getProgressToJunction()
    {
        return progressToJunction;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equality and
     * hash.
     */
    public java.util.ArrayList<Lane> getLanes()
    {
        return lanes;
    }

    public com.draravex.djcore.ArcPoint getPosition()
    {
        return position;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LanesState))
            return false;
        LanesState other = (LanesState) obj;
        // Only position may be null here, and two null positions match; a null lanes list throws
        // NullPointerException.
        return inArea == other.inArea
            && progressToJunction == other.progressToJunction
            && lanes.equals(other.lanes)
            && (position == null && other.position == null || (position != null && position.equals(other.position)));
    }

    @Override
    public int hashCode()
    {
        int __result = 17;
        __result = 31 * __result + (inArea ? 1 : 0);
        // The float is boxed, so its hash comes from Float.hashCode, which uses the float's bit
        // pattern.
        __result = 31 * __result + java.lang.Float.valueOf(progressToJunction).hashCode();
        __result = 31 * __result + lanes.hashCode();
        // A null position contributes 0, which matches the null-tolerant comparison in equals.
        __result = 31 * __result + (position == null ? 0 : position.hashCode());
        return __result;
    }

    @Override
    public String toString()
    {
        return "LanesState{"
            + "inArea=" + inArea +
            "," + "progressToJunction=" + progressToJunction +
            "," + "lanes=" + lanes +
            "," + "position=" + position +
        "}";
    }
}
