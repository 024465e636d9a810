/*
 * Two ints fixed at construction; package-private fields let djcore code read them directly, and
 * toString gives, for example, ScreenPosition{x=3,y=4}.
 */
package com.draravex.djcore;

/**
 * Immutable point on the screen, in pixels.
 */
public final class ScreenPosition {
    public ScreenPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public String toString() {
        return "ScreenPosition{x=" + x + ",y=" + y + "}";
    }

    final int x;
    final int y;
}
