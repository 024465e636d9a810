/*
 * Immutable holder for one identified dynamic map object: its numeric id, type name, distance and
 * the IdentifiedBorder it belongs to, with getters and a toString that prints every field.
 */
package com.draravex.djmap;

public final class DynamicObject {
    public DynamicObject(long objectId, String typeName, float distance, IdentifiedBorder border) {
        this.objectId = objectId;
        this.typeName = typeName;
        this.distance = distance;
        this.border = border;
    }

    public long getObjectId() { return objectId; }

    public String getTypeName() { return typeName; }

    public float getDistance() { return distance; }

    public IdentifiedBorder getBorder() { return border; }

    /**
     * Package-private final fields, so code in this package can read them directly as well as
     * through the getters.
     */
    final long objectId;
    final String typeName;
    final float distance;
    final IdentifiedBorder border;

    @Override
    public String toString() {
        return "DynamicObject{" +
                "objectId=" + objectId +
                ",typeName=" + typeName +
                ",distance=" + distance +
                ",border=" + border +
                "}";
    }
}
