/*
 * Value holder for a sign post: a traffic-side flag plus an ordered list of destinations, compared
 * and hashed by content.
 */
package com.draravex.djgauge;

/** model for maneuver sign post */
public final class SignPost
{
    public SignPost(
        boolean leftSideTraffic,
        java.util.ArrayList<SignPostDestination> destinations)
    {
        this.leftSideTraffic = leftSideTraffic;
        this.destinations = destinations;
    }

    final boolean leftSideTraffic;

    final java.util.ArrayList<SignPostDestination> destinations;

    public boolean getLeftSideTraffic()
    {
        return leftSideTraffic;
    }

    public java.util.ArrayList<SignPostDestination> getDestinations()
    {
        return destinations;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SignPost))
            return false;
        SignPost other = (SignPost) obj;
        // List equality is order-sensitive, so the same destinations in a different order make two
        // sign posts unequal; a null destinations list throws NullPointerException.
        return leftSideTraffic == other.leftSideTraffic
            && destinations.equals(other.destinations);
    }

    @Override
    public int hashCode()
    {
        int __result = 17;
        // With leftSideTraffic true and an empty list: 17*31+1 = 528, then 528*31+1 = 16369.
        __result = 31 * __result + (leftSideTraffic ? 1 : 0);
        __result = 31 * __result + destinations.hashCode();
        return __result;
    }

    @Override
    public String toString()
    {
        return "SignPost{"
            + "leftSideTraffic=" + leftSideTraffic +
            "," + "destinations=" + destinations +
        "}";
    }
}
