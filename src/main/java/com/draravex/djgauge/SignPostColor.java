/*
 * Enumerates the seven colours a sign-post destination can carry.
 */
package com.draravex.djgauge;

public enum SignPostColor
{
    GREEN,

    BLUE,

    RED,

    BROWN,

    YELLOW,

    WHITE,

    GREY
}
