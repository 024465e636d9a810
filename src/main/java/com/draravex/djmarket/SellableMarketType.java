/*
 * SellableItem parcels store this ordinal, so the constant order must stay fixed.
 */
package com.draravex.djmarket;

public enum SellableMarketType {
    NO_MARKET,
    GOOGLE_PLAY,
    APP_STORE,
    HUAWEI_APP_GALLERY
}
