package com.draravex.djmarket;

/**
 * Element of the region lists in MapsState and MarketAnswer; no caller reads it yet.
 */
public final class Region {
}
