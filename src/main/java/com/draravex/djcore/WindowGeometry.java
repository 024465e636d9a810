/*
 * Immutable triple of width, height and dpi with value equality, so it works as a hash key because
 * equals and hashCode agree.
 */
package com.draravex.djcore;

public final class WindowGeometry {
    public WindowGeometry(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    @SuppressWarnings("unused")
    public int getWidth() {
        return width;
    }

    @SuppressWarnings("unused")
    public int getHeight() {
        return height;
    }

    @SuppressWarnings("unused")
    public int getDpi() {
        return dpi;
    }

    /**
     * Equal only when all three ints match; null and other types fail the instanceof check.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WindowGeometry))
            return false;
        WindowGeometry other = (WindowGeometry)object;
        return (width == other.width) && (height == other.height)
            && (dpi == other.dpi);
    }

    /**
     * Example: width 1, height 2, dpi 3 gives 17*31+1=528, then 528*31+2=16370, then
     * 16370*31+3=507473.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + dpi;
        return result;
    }

    @Override
    public String toString() {
        return "WindowGeometry{" +
                "width=" + width +
                ",height=" + height +
                ",dpi=" + dpi +
                "}";
    }

    final int width;
    final int height;
    final int dpi;
}
