/*
 * Value holder for one lane: two lists of icon strings, compared and hashed by their contents in
 * order.
 */
package com.draravex.djgauge;

/** active and inactive direction icons of a lane */
public final class Lane
{
    public Lane(
        java.util.ArrayList<String> activeDirectionIcons,
        java.util.ArrayList<String> inactiveDirectionIcons)
    {
        this.activeDirectionIcons = activeDirectionIcons;
        this.inactiveDirectionIcons = inactiveDirectionIcons;
    }

    final java.util.ArrayList<String> activeDirectionIcons;

    final java.util.ArrayList<String> inactiveDirectionIcons;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this Lane and its
     * hash code.
     */
    public java.util.ArrayList<String> getActiveDirectionIcons()
    {
        return activeDirectionIcons;
    }

    public java.util.ArrayList<String> getInactiveDirectionIcons()
    {
        return inactiveDirectionIcons;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Lane))
            return false;
        Lane other = (Lane) obj;
        // Neither list is null-checked, so a Lane built with a null list throws
        // NullPointerException here; ArrayList equality compares element by element, in order.
        return activeDirectionIcons.equals(other.activeDirectionIcons)
            && inactiveDirectionIcons.equals(other.inactiveDirectionIcons);
    }

    @Override
    public int hashCode()
    {
        // With both lists empty, each list hash is 1: 17*31+1 = 528, then 528*31+1 = 16369.
        int __result = 17;
        __result = 31 * __result + activeDirectionIcons.hashCode();
        __result = 31 * __result + inactiveDirectionIcons.hashCode();
        return __result;
    }

    @Override
    public String toString()
    {
        return "Lane{"
            + "activeDirectionIcons=" + activeDirectionIcons +
            "," + "inactiveDirectionIcons=" + inactiveDirectionIcons +
        "}";
    }
}
