/*
 * Names two system UI states: normal and splash.
 */
package com.draravex.app;

public enum SystemUiState
{
    NORMAL,
    SPLASH,
}
