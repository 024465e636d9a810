/*
 * Three activity states passed to Application.setActivityState; UNINITIALIZED is declared first,
 * so its ordinal is zero.
 */
package com.draravex.djcore;

public enum ActivityState {

    UNINITIALIZED,
    FOREGROUND,
    BACKGROUND

}
