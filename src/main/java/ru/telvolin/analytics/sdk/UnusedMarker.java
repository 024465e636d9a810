/*
 * Empty final class that declares no state and no behavior.
 */
package ru.telvolin.analytics.sdk;

public final class UnusedMarker {
}
