/*
 * Declares an abstract class whose only member is a static method that does nothing.
 */
package com.draravex.notifications;

public abstract class StatusService$$ExternalSyntheticApiModelOutline5 {
    public static void m() {}
}
