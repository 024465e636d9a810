/*
 * Four market states; MapsState stores one as its status field.
 */
package com.draravex.djmarket;

public enum MarketStatus {
    INITIAL, ONLY_LOCAL, ONLY_REMOTE, FULL
}
