/*
 * Immutable value that holds a gauge's x and y position, its height and the set of viewport masks
 * it applies to, compared by value through equals and hashCode. The EnumSet is stored and returned
 * as the same instance that was passed in.
 */
package com.draravex.djgauge;

import androidx.annotation.NonNull;

import com.draravex.djmap.ViewportMask;

import java.util.EnumSet;

public final class SpeedGaugePlaceholder {

    final int x;

    final int y;

    final int height;

    @NonNull
    final EnumSet<ViewportMask> viewportMask;

    public SpeedGaugePlaceholder(
            int x,
            int y,
            int height,
            @NonNull EnumSet<ViewportMask> viewportMask
    ) {

        this.x = x;
        this.y = y;
        this.height = height;
        this.viewportMask = viewportMask;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getHeight() {
        return this.height;
    }

    @NonNull
    public EnumSet<ViewportMask> getViewportMask() {
        return this.viewportMask;
    }

    @Override
    public boolean equals(Object o) {
        // A null or foreign argument fails the instanceof test and gives false. Otherwise all
        // three ints must match, and the two sets must hold the same members.
        if (!(o instanceof SpeedGaugePlaceholder)) return false;
        @NonNull SpeedGaugePlaceholder lhs = this;
        @NonNull SpeedGaugePlaceholder rhs = (SpeedGaugePlaceholder) o;
        return lhs.x == rhs.x &&
                lhs.y == rhs.y &&
                lhs.height == rhs.height &&
                this.viewportMask.equals(rhs.viewportMask);
    }

    @Override
    public int hashCode() {
        // Fields are folded in a fixed order with seed 17 and multiplier 31, wrapping on int
        // overflow; for x=1, y=2, height=3 the running value is 528, then 16370, then 507473, then
        // multiplied by 31 plus the set's hash.
        int h = 17;
        h = h * 31 + x;
        h = h * 31 + y;
        h = h * 31 + height;
        h = h * 31 + this.viewportMask.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SpeedGaugePlaceholder{" +
                "x=" + x + "," + "y=" + y + "," + "height=" + height + "," + "viewportMask=" + this.viewportMask +
                "}";
    }
}
