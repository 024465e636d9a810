/*
 * Immutable pair of a country id string and a numeric link id, embedded in DynamicObject and
 * printed inside its toString.
 */
package com.draravex.djmap;

public final class IdentifiedBorder {
    public IdentifiedBorder(String countryId, long linkId) {
        this.countryId = countryId;
        this.linkId = linkId;
    }

    public String getCountryId() { return countryId; }

    public long getLinkId() { return linkId; }

    final String countryId;
    final long linkId;

    @Override
    public String toString() {
        return "IdentifiedBorder{" +
                "countryId=" + countryId +
                ",linkId=" + linkId +
                "}";
    }
}
