/*
 * Abstract source of the current time in milliseconds, so implementations can be swapped.
 */
package ru.telvolin.analytics.sdk;

public interface Clock {
    long currentTimeMillis();
}
