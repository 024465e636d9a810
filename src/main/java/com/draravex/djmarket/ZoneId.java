/*
 * Two-valued zone choice with no behavior of its own.
 */
package com.draravex.djmarket;

public enum ZoneId {
    RUSSIA,
    OTHER
}
