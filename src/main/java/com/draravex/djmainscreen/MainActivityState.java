package com.draravex.djmainscreen;

/**
 * Returned by MainViewportService; no caller reads it yet.
 */
public enum MainActivityState {
}
