/*
 * Five integer vehicle measurements with value equality: total weight, axle weight, width, height
 * and length. Four shared presets are included. RoutingParams and VehiclePreset each hold one, and
 * RoutingParams.equals relies on this class's equals.
 */
package com.draravex.djrouting;

public final class VehicleDimensions {

    public static final VehicleDimensions EMPTY = new VehicleDimensions(0, 0, 0, 0, 0);
    /**
     * Preset numbers follow constructor order: totalWeight, axleWeight, width, height, length. For
     * example, VAN is 3500, 2500, 230, 220 and 550. This class fixes no units for them.
     */
    public static final VehicleDimensions VAN = new VehicleDimensions(3500, 2500, 230, 220, 550);
    public static final VehicleDimensions DUMP_TRUCK = new VehicleDimensions(12000, 8000, 250, 350, 750);
    public static final VehicleDimensions TRUCK = new VehicleDimensions(20000, 10000, 255, 400, 1875);

    final int totalWeight;
    final int axleWeight;
    final int width;
    final int height;
    final int length;

    public VehicleDimensions(int totalWeight, int axleWeight, int width, int height, int length) {
        this.totalWeight = totalWeight;
        this.axleWeight = axleWeight;
        this.width = width;
        this.height = height;
        this.length = length;
    }

    public int getTotalWeight() {
        return totalWeight;
    }
    public int getAxleWeight() {
        return axleWeight;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    public int getLength() {
        return length;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VehicleDimensions)) {
            return false;
        }
        VehicleDimensions other = (VehicleDimensions) obj;
        return totalWeight == other.totalWeight && axleWeight == other.axleWeight && width == other.width && height == other.height && length == other.length;
    }

    @Override
    public int hashCode() {
        // Each field is added after the running result is multiplied by 31. For EMPTY every term
        // is zero, giving 17 * 31^5 = 486695567. Larger values such as TRUCK's overflow int, which
        // Java defines as wrapping, so the hash stays deterministic.
        int result = 17;
        result = 31 * result + totalWeight;
        result = 31 * result + axleWeight;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + length;
        return result;
    }

    @Override
    public String toString() {
        return "VehicleDimensions{totalWeight=" + totalWeight + ",axleWeight=" + axleWeight + ",width=" + width + ",height=" + height + ",length=" + length + '}';
    }
}
