/*
 * Records a navigation session's origin as an external flag plus a Date. Both are final and both
 * take part in equals and hashCode.
 */
package com.draravex.djrouting;

import java.util.Date;

public final class NavigationSessionOrigin {
    /**
     * The Date is stored by reference, so mutating it later changes this object's equality and
     * hash. It must be non-null for equals and hashCode.
     */
    public NavigationSessionOrigin(boolean external, Date date) {
        this.external = external;
        this.date = date;
    }

    public boolean getExternal() { return this.external; }

    public Date getDate() { return this.date; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NavigationSessionOrigin))
            return false;
        NavigationSessionOrigin o = (NavigationSessionOrigin)obj;
        return this.external == o.external
                && this.date.equals(o.date);
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h*31 + (this.external ? 1 : 0);
        h = h*31 + this.date.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "NavigationSessionOrigin{" +
                "external=" + external +
                ",date=" + date +
                "}";
    }

    final boolean external;
    final Date date;
}
