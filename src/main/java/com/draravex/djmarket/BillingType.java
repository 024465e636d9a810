/*
 * Billing backends, one of which DjMarket.getBillingType returns from native code.
 */
package com.draravex.djmarket;

public enum BillingType {
    GOOGLE_PLAY,
    HUAWEI_APP_GALLERY,
    APP_STORE,
}
