/*
 * Parceled by ordinal in SellableItem, so the constant order must stay fixed.
 */
package com.draravex.djmarket;

public enum SellableItemType {
    NO_TYPE,
    UNCONSUMABLE,
    CONSUMABLE
}
