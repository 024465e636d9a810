/*
 * Pairs a VehicleProfile named type with a VehicleDimensions named params, both stored as passed;
 * with no equals or hashCode, presets compare by identity.
 */
package com.draravex.djrouting;

public final class VehiclePreset {

    final VehicleProfile type;
    final VehicleDimensions params;

    public VehiclePreset(VehicleProfile type, VehicleDimensions params) {
        this.type = type;
        this.params = params;
    }

    public VehicleProfile getType() {
        return type;
    }
    public VehicleDimensions getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "VehiclePreset{type=" + type + ",params=" + params + '}';
    }
}
