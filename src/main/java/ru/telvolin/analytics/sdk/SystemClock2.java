/*
 * Clock that reads the system wall clock in milliseconds since the Unix epoch.
 */
package ru.telvolin.analytics.sdk;

public final class SystemClock2 implements Clock {
    @Override // ru.telvolin.analytics.sdk.Clock
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
