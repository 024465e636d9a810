/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.draravex.app;

public abstract class LocationService$$ExternalSyntheticApiModelOutline2 {}
