package com.draravex.djgauge;

/**
 * One maneuver as shown in the gauge; only signPost may be null, every other reference field is
 * dereferenced in equals and hashCode.
 */
public final class ModelManeuver
{
    /**
     * All arguments are stored as given; the angles list is kept by reference, not copied.
     */
    public ModelManeuver(
        int id,
        String iconId,
        String description,
        boolean printDirection,
        com.draravex.djcore.DistanceValue distance,
        com.draravex.djcore.DistanceValue distanceToNext,
        int etaSeconds,
        com.draravex.djcore.ArcPoint point,
        int roundaboutExitNo,
        int roundaboutExitAngle,
        boolean toRamp,
        com.draravex.djgauge.SignPost signPost,
        com.draravex.djrouting.RoutePointType type,
        boolean isLeftSide,
        int ourAngle,
        java.util.ArrayList<Integer> angles)
    {
        this.id = id;
        this.iconId = iconId;
        this.description = description;
        this.printDirection = printDirection;
        this.distance = distance;
        this.distanceToNext = distanceToNext;
        this.etaSeconds = etaSeconds;
        this.point = point;
        this.roundaboutExitNo = roundaboutExitNo;
        this.roundaboutExitAngle = roundaboutExitAngle;
        this.toRamp = toRamp;
        this.signPost = signPost;
        this.type = type;
        this.isLeftSide = isLeftSide;
        this.ourAngle = ourAngle;
        this.angles = angles;
    }

    /** maneuver UID */
    final int id;

    /** icon id to maneuver icon */
    final String iconId;

    /** maneuver description */
    final String description;

    /** should display maneuver description */
    final boolean printDirection;

    /** distance to maneuver */
    final com.draravex.djcore.DistanceValue distance;

    /** distance since previous maneuver */
    final com.draravex.djcore.DistanceValue distanceToNext;

    /** estimated time to maneuver in seconds */
    final int etaSeconds;

    /** maneuver point */
    final com.draravex.djcore.ArcPoint point;

    /** for roundabouts: number of exit */
    final int roundaboutExitNo;

    /** for roundabouts: angle of exit */
    final int roundaboutExitAngle;

    /** if maneuver to ramp: should show direction information */
    final boolean toRamp;

    /** sign-post model if will show sign-post */
    final SignPost signPost;

    /** maneuver type */
    final com.draravex.djrouting.RoutePointType type;

    /** is our direction left side from center */
    final boolean isLeftSide;

    /** angle of our direction between left/right sides from center */
    final int ourAngle;

    /** all directions angles from left to right */
    final java.util.ArrayList<Integer> angles;


    /** maneuver UID */
    public int getId()
    {
        return id;
    }

    /** icon id to maneuver icon */
    public String getIconId()
    {
        return iconId;
    }

    /** maneuver description */
    public String getDescription()
    {
        return description;
    }

    /** should display maneuver description */
    public boolean getPrintDirection()
    {
        return printDirection;
    }

    /** distance to maneuver */
    public com.draravex.djcore.DistanceValue getDistance()
    {
        return distance;
    }

    /** distance since previous maneuver */
    public com.draravex.djcore.DistanceValue getDistanceToNext()
    {
        return distanceToNext;
    }

    /** estimated time to maneuver in seconds */
    public int getEtaSeconds()
    {
        return etaSeconds;
    }

    /** maneuver point */
    public com.draravex.djcore.ArcPoint getPoint()
    {
        return point;
    }

    /** for roundabouts: number of exit */
    public int getRoundaboutExitNo()
    {
        return roundaboutExitNo;
    }

    /** for roundabouts: angle of exit */
    public int getRoundaboutExitAngle()
    {
        return roundaboutExitAngle;
    }

    /** if maneuver to ramp: should show direction information */
    public boolean getToRamp()
    {
        return toRamp;
    }

    /** sign-post model if will show sign-post */
    public com.draravex.djgauge.SignPost getSignPost()
    {
        return signPost;
    }

    /** maneuver type */
    public com.draravex.djrouting.RoutePointType getType()
    {
        return type;
    }

    /** is our direction left side from center */
    public boolean getIsLeftSide()
    {
        return isLeftSide;
    }

    /** angle of our direction between left/right sides from center */
    public int getOurAngle()
    {
        return ourAngle;
    }

    /** all directions angles from left to right */
    public java.util.ArrayList<Integer> getAngles()
    {
        return angles;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ModelManeuver))
            return false;
        ModelManeuver other = (ModelManeuver) obj;
        // Field order here matches hashCode; add a new field to both or equal objects may hash
        // differently.
        return id == other.id
            && iconId.equals(other.iconId)
            && description.equals(other.description)
            && printDirection == other.printDirection
            && distance.equals(other.distance)
            && distanceToNext.equals(other.distanceToNext)
            && etaSeconds == other.etaSeconds
            && point.equals(other.point)
            && roundaboutExitNo == other.roundaboutExitNo
            && roundaboutExitAngle == other.roundaboutExitAngle
            && toRamp == other.toRamp
            && (signPost == null && other.signPost == null || (signPost != null && signPost.equals(other.signPost)))
            && type == other.type
            && isLeftSide == other.isLeftSide
            && ourAngle == other.ourAngle
            && angles.equals(other.angles);
    }

    @Override
    public int hashCode()
    {
        int __result = 17;
        // Boxing an int and hashing it yields the int itself, so this is the same as adding id
        // directly.
        __result = 31 * __result + java.lang.Integer.valueOf(id).hashCode();
        __result = 31 * __result + iconId.hashCode();
        __result = 31 * __result + description.hashCode();
        __result = 31 * __result + (printDirection ? 1 : 0);
        __result = 31 * __result + distance.hashCode();
        __result = 31 * __result + distanceToNext.hashCode();
        __result = 31 * __result + java.lang.Integer.valueOf(etaSeconds).hashCode();
        __result = 31 * __result + point.hashCode();
        __result = 31 * __result + java.lang.Integer.valueOf(roundaboutExitNo).hashCode();
        __result = 31 * __result + java.lang.Integer.valueOf(roundaboutExitAngle).hashCode();
        __result = 31 * __result + (toRamp ? 1 : 0);
        // A null signPost contributes 0, mirroring the null check in equals.
        __result = 31 * __result + (signPost == null ? 0 : signPost.hashCode());
        // Uses the enum's identity hash, which can differ between runs, so this hash is not stable
        // across processes.
        __result = 31 * __result + type.hashCode();
        __result = 31 * __result + (isLeftSide ? 1 : 0);
        __result = 31 * __result + java.lang.Integer.valueOf(ourAngle).hashCode();
        __result = 31 * __result + angles.hashCode();
        return __result;
    }

    @Override
    public String toString()
    {
        return "ModelManeuver{"
            + "id=" + id +
            "," + "iconId=" + iconId +
            "," + "description=" + description +
            "," + "printDirection=" + printDirection +
            "," + "distance=" + distance +
            "," + "distanceToNext=" + distanceToNext +
            "," + "etaSeconds=" + etaSeconds +
            "," + "point=" + point +
            "," + "roundaboutExitNo=" + roundaboutExitNo +
            "," + "roundaboutExitAngle=" + roundaboutExitAngle +
            "," + "toRamp=" + toRamp +
            "," + "signPost=" + signPost +
            "," + "type=" + type +
            "," + "isLeftSide=" + isLeftSide +
            "," + "ourAngle=" + ourAngle +
            "," + "angles=" + angles +
        "}";
    }
}
