/*
 * Pairs an UpdateOperation with a MapProduct; ModelMapUpdate keeps lists of these as its replaces,
 * conflicts and depends entries, and this class supplies value equality for them.
 */
package com.draravex.djmarket;

import androidx.annotation.NonNull;

public final class Relation {
    /**
     * equals and hashCode both dereference operation, so it must be non-null even though it
     * carries no annotation.
     */
    final UpdateOperation operation;

    @NonNull
    final MapProduct mapProduct;

    public Relation(UpdateOperation operation, @NonNull MapProduct mapProduct) {
        this.operation = operation;
        this.mapProduct = mapProduct;
    }

    public UpdateOperation getOperation() {
        return operation;
    }

    @NonNull
    public MapProduct getMapProduct() {
        return mapProduct;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Relation)) {
            return false;
        }

        Relation instance = (Relation)object;

        // Enum equals is identity, so only the same constant matches; after that, MapProduct's own
        // equals decides.
        return operation.equals(instance.operation) &&
               mapProduct.equals(instance.mapProduct);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + operation.hashCode();
        hash = 31 * hash + mapProduct.hashCode();

        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "Relation{" +
                "operation=" + operation + "," +
                "mapProduct=" + mapProduct +
                '}';
    }
}
