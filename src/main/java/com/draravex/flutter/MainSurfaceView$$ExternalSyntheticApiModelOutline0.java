/*
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
package com.draravex.flutter;

public abstract class MainSurfaceView$$ExternalSyntheticApiModelOutline0 {}
