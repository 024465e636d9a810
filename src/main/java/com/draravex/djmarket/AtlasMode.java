/*
 * Atlas mode values passed into DjMarketParams for market initialization.
 */
package com.draravex.djmarket;

public enum AtlasMode {
    LOCAL_ONLY,
    ONLINE,
    ONLINE_STAT,
}
