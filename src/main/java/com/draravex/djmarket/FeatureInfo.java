/*
 * Immutable pair of a feature name and its list of SellableItem entries. Equality compares the
 * lists element by element in order, and the hash is built from both fields.
 */
package com.draravex.djmarket;

import java.util.ArrayList;

public final class FeatureInfo {
    public FeatureInfo(String name, ArrayList<SellableItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() { return name; }

    public ArrayList<SellableItem> getItems() { return items; }

    final String name;
    final ArrayList<SellableItem> items;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FeatureInfo)) return false;
        FeatureInfo o = (FeatureInfo) other;
        return name.equals(o.name) &&
                items.equals(o.items);
    }

    @Override
    public int hashCode() {
        // The hash depends on the list contents, so mutating the shared list after putting this
        // object in a hash set changes its hash.
        int result = 17;
        result = 31 * result + name.hashCode();
        result = 31 * result + items.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FeatureInfo{" +
                "name=" + name +
                ",items=" + items +
                "}";
    }
}
