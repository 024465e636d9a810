/*
 * Declares an empty abstract class with no members in this package.
 */
package com.draravex.notifications;

public abstract class StatusService$$ExternalSyntheticApiModelOutline3 {}
