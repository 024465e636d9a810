/*
 * Seven operation constants, held by Relation and compared in its equals.
 */
package com.draravex.djmarket;

public enum UpdateOperation {
    NOP,
    LT,
    LE,
    EQ,
    NE,
    GE,
    GT
}
