/*
 * Immutable holder for a byte array and two ints, returned by CarViewportService.getRaster. The
 * constructor stores the array reference and getData returns the same reference, so all holders
 * share one array of bytes.
 */
package com.draravex.djandroidauto;

public final class Raster {

    final byte[] data;
    final int sx;
    final int sy;

    public Raster(byte[] data,
                  int sx,
                  int sy) {
        this.data = data;
        this.sx = sx;
        this.sy = sy;
    }

    public byte[] getData() {
        return data;
    }

    public int getSx() {
        return sx;
    }

    public int getSy() {
        return sy;
    }

    @Override
    public String toString() {
        return "Raster{" +
               "data=" + data +
               ",sx=" + sx +
               ",sy=" + sy +
               '}';
    }

}
