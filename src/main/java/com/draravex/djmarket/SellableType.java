/*
 * Sellable parcels store this ordinal, so the constant order must stay fixed.
 */
package com.draravex.djmarket;

public enum SellableType {
    NO_SELLABLE,
    MAP
}
