package com.draravex.djmarket;

/**
 * Argument of MarketService.restorePurchases and activatePurchase; no caller builds one yet.
 */
public final class Purchase {
}
